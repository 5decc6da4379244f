// Stand-in for Minecraft 1.21.1's VideoSettingsScreen.
package net.minecraft.client.gui.screens.options;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends OptionsSubScreen {
    public VideoSettingsScreen(Screen lastScreen) {
        // Two inert rows stand for Minecraft's full list of video options.
        super(lastScreen, Component.literal("Configurações de vídeo"), List.of("Gráficos", "Distância de renderização"));
    }
}
