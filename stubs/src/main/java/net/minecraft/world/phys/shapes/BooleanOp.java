// Stand-in for Minecraft 1.21.1: BooleanOp.
package net.minecraft.world.phys.shapes;

public class BooleanOp {
}
