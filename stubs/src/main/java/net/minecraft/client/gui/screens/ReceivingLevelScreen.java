// Stand-in for Minecraft 1.21.1's ReceivingLevelScreen: an empty screen the stand-in client can show.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ReceivingLevelScreen extends Screen {
    public ReceivingLevelScreen() {
        super(Component.literal("ReceivingLevelScreen"));
    }
}
