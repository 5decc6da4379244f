// Stand-in for Minecraft 1.21.1's Entity: a position.
package net.minecraft.world.entity;

public abstract class Entity {
    private final double x;
    private final double y;
    private final double z;

    /**
     * Position never changes, unlike Minecraft's moving entities.
     */
    protected Entity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
