// Stand-in for Minecraft 1.21.1: VoxelShape, a grid of boxes given by its cell edges on each axis,
// every cell filled.
package net.minecraft.world.phys.shapes;

import it.unimi.dsi.fastutil.doubles.DoubleList;

import net.minecraft.core.Direction;

public abstract class VoxelShape {
    public abstract DoubleList getCoords(Direction.Axis axis);

    /** Empty when some axis has no cell, i.e. fewer than two edges. */
    public boolean isEmpty() {
        for (Direction.Axis axis : Direction.Axis.values()) if (getCoords(axis).size() < 2) return true;
        return false;
    }
}
