// Stand-in for Minecraft 1.21.1's PauseScreen: an empty screen the stand-in client can show.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.literal("PauseScreen"));
    }
}
