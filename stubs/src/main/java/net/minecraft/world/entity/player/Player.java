// Stand-in for Minecraft 1.21.1's Player: a named entity that can be shown messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
    private final String name;

    protected Player(String name, double x, double y, double z) {
        super(x, y, z);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
    }
}
