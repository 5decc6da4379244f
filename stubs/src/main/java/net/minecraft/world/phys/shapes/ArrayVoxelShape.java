// Stand-in for Minecraft 1.21.1: ArrayVoxelShape.
package net.minecraft.world.phys.shapes;

public class ArrayVoxelShape {
}
