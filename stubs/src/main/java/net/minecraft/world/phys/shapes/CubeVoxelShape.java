// Stand-in for Minecraft 1.21.1: CubeVoxelShape, the unit block split into equal cells per axis.
package net.minecraft.world.phys.shapes;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;

import net.minecraft.core.Direction;

public final class CubeVoxelShape extends VoxelShape {
    private final int[] cells;

    public CubeVoxelShape(int x, int y, int z) {
        cells = new int[] {x, y, z};
    }

    @Override
    public DoubleList getCoords(Direction.Axis axis) {
        int n = cells[axis.ordinal()];
        DoubleArrayList edges = new DoubleArrayList();
        for (int i = 0; i <= n; i++) edges.add((double) i / n);
        return edges;
    }
}
