// Stand-in for Minecraft 1.21.1: Direction.
package net.minecraft.core;

public class Direction {
}
