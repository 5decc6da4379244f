// Stand-in for Minecraft 1.21.1: Direction, only its axes.
package net.minecraft.core;

public enum Direction {
    ;

    public enum Axis { X, Y, Z }
}
