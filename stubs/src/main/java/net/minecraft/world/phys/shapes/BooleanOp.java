// Stand-in for Minecraft 1.21.1: BooleanOp, how two shapes' cells combine.
package net.minecraft.world.phys.shapes;

/**
 * Has eight of Minecraft's sixteen operators.
 */
public interface BooleanOp {
    BooleanOp FALSE = (a, b) -> false;
    BooleanOp ONLY_SECOND = (a, b) -> b && !a;
    BooleanOp ONLY_FIRST = (a, b) -> a && !b;
    BooleanOp NOT_SAME = (a, b) -> a != b;
    BooleanOp AND = (a, b) -> a && b;
    BooleanOp SECOND = (a, b) -> b;
    BooleanOp FIRST = (a, b) -> a;
    BooleanOp OR = (a, b) -> a || b;

    boolean apply(boolean first, boolean second);
}
