// Stand-in for Minecraft 1.21.1: CubeVoxelShape.
package net.minecraft.world.phys.shapes;

public class CubeVoxelShape {
}
