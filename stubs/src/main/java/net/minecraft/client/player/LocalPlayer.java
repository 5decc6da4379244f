// Stand-in for Minecraft 1.21.1's LocalPlayer: this client's player; keeps the messages shown to it.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;
    public final List<String> messages = new ArrayList<>();

    public LocalPlayer(ClientPacketListener connection, String name, double x, double y, double z) {
        super(name, x, y, z);
        this.connection = connection;
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // Unlike Minecraft, this stub records the text with a prefix instead of showing it.
        messages.add((actionBar ? "[barra] " : "[chat] ") + message.getString());
    }
}
