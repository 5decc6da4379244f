// Stand-in for Minecraft 1.21.1: VoxelShape.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
