// Stand-in for Minecraft 1.21.1: ArrayVoxelShape, a shape with free cell edges per axis.
package net.minecraft.world.phys.shapes;

import it.unimi.dsi.fastutil.doubles.DoubleList;

import net.minecraft.core.Direction;

public class ArrayVoxelShape extends VoxelShape {
    private final DoubleList[] coords;

    public ArrayVoxelShape(DoubleList xs, DoubleList ys, DoubleList zs) {
        coords = new DoubleList[] {xs, ys, zs};
    }

    @Override
    public DoubleList getCoords(Direction.Axis axis) {
        return coords[axis.ordinal()];
    }
}
