// Stand-in for Minecraft 1.21.1's TitleScreen: an empty screen the stand-in client can show.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.literal("TitleScreen"));
    }
}
