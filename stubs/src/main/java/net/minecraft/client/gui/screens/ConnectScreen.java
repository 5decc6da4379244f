// Stand-in for Minecraft 1.21.1's ConnectScreen: an empty screen the stand-in client can show.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ConnectScreen extends Screen {
    public ConnectScreen() {
        super(Component.literal("ConnectScreen"));
    }
}
