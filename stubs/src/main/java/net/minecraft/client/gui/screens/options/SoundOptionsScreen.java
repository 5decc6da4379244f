// Stand-in for Minecraft 1.21.1's SoundOptionsScreen.
package net.minecraft.client.gui.screens.options;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SoundOptionsScreen extends OptionsSubScreen {
    public SoundOptionsScreen(Screen lastScreen) {
        // Two inert rows; Minecraft's lists a slider per sound category.
        super(lastScreen, Component.literal("Música e sons"), List.of("Volume geral", "Música"));
    }
}
