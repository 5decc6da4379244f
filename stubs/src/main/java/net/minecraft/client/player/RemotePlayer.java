// Stand-in for Minecraft 1.21.1's RemotePlayer: another player in the world.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class RemotePlayer extends Player {
    public RemotePlayer(String name, double x, double y, double z) {
        super(name, x, y, z);
    }
}
