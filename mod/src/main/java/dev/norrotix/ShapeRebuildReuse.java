/*
 * Memoizes voxel shape work for one thread while a task runs inside scope. It caches boxes keyed
 * by exact coordinates, boolean joins of two shapes, and boolean tests between two shapes. Callers
 * try find* first, where null means either a miss or that no scope is open, and then pass the
 * computed value to save*. save* drops anything outside the accepted classes, size limit or
 * operations. Each scope starts with a fresh Pass, and its hit and miss counts are logged at debug
 * level when it ends.
 */
package dev.norrotix;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.ArrayVoxelShape;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CubeVoxelShape;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.slf4j.LoggerFactory;

public final class ShapeRebuildReuse {
    /**
     * Keyed on the raw bits of each double, so equality is exact: 0.0 and -0.0 give different
     * keys.
     */
    private record Box(long x0, long y0, long z0, long x1, long y1, long z1) {
        static Box of(double x0, double y0, double z0, double x1, double y1, double z1) {
            return new Box(Double.doubleToLongBits(x0), Double.doubleToLongBits(y0), Double.doubleToLongBits(z0), Double.doubleToLongBits(x1), Double.doubleToLongBits(y1), Double.doubleToLongBits(z1));
        }
    }

    private static <K, V> Map<K, V> bounded(int limit) {
        // Access-ordered, so it drops the least recently read or written entry once size exceeds
        // limit. With limit 1024, the 1025th distinct box evicts the stalest one.
        return new LinkedHashMap<>(limit, .75F, true) { protected boolean removeEldestEntry(Map.Entry<K, V> entry) { return size() > limit; } };
    }

    private static final class Pass {
        final Map<Box, VoxelShape> boxes = bounded(1024);
        final IdentityOperationCache<VoxelShape> joins = new IdentityOperationCache<>(1024);
        final IdentityOperationCache<Boolean> tests = new IdentityOperationCache<>(8192);
        /**
         * Counted by the find calls; plain fields suffice because a Pass is reachable only through
         * its own thread's ThreadLocal.
         */
        long hits;
        long misses;
    }

    private static final ThreadLocal<Pass> current = new ThreadLocal<>();

    /**
     * Nested calls stack. The inner task gets its own empty Pass, and finally restores the outer
     * one, or clears the slot when there was none. This happens even when task throws, so nothing
     * cached outlives its scope.
     */
    public static void scope(Runnable task) {
        Pass previous = current.get();
        Pass pass = new Pass();
        current.set(pass);
        try { task.run(); }
        finally {
            if (previous == null) current.remove();
            else current.set(previous);
            LoggerFactory.getLogger("Lua Performance").debug("Block geometry rebuild: {} reused calculations, {} cache misses", pass.hits, pass.misses);
        }
    }

    static boolean active() { return current.get() != null; }

    private static final Map<String, String> lithiumShapes = Map.ofEntries(
        Map.entry("net.caffeinemc.mods.lithium.common.shapes.VoxelShapeSimpleCube", "a3a449499a3f649efbc72ddfbc8d23f6c176055fe89f65c7c80f2d52f8e2ad9c"),
        Map.entry("net.caffeinemc.mods.lithium.common.shapes.VoxelShapeAlignedCuboid", "fdb9eb95c67dc1c28a140ab8f881fa0af75c89b923e46365516677a1c2b503f1"),
        Map.entry("net.caffeinemc.mods.lithium.common.shapes.VoxelShapeAlignedCuboidOffset", "55e71fe9ea46eb59c4eb05a54b76fedea990cb0e3648a896a7376c55aafc4f02"),
        Map.entry("net.caffeinemc.mods.lithium.common.shapes.VoxelShapeEmpty", "2d0433e949a2ca0040b3768d0b6d8117e7670600b2725b261211b13c1f339330")
    );

    /**
     * Accepts a class listed in lithiumShapes only if the SHA-256 of its class file, read through
     * its own class loader, equals the stored hex. ClassValue computes this once per class. A
     * missing resource, a null loader or any read failure gives false.
     */
    private static final ClassValue<Boolean> verifiedShape = new ClassValue<>() {
        protected Boolean computeValue(Class<?> type) {
            String expected = lithiumShapes.get(type.getName());
            if (expected == null) return false;
            try (InputStream input = type.getClassLoader().getResourceAsStream(type.getName().replace('.', '/') + ".class")) {
                return input != null && HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(input.readAllBytes())).equals(expected);
            } catch (Exception failure) { return false; }
        }
    };

    static boolean supported(Class<?> type) {
        return type == CubeVoxelShape.class || type == ArrayVoxelShape.class || verifiedShape.get(type);
    }

    private static boolean vanilla(VoxelShape s) { return supported(s.getClass()); }

    /**
     * Caps each axis at 65 coordinates (64 cells) and the total at 4096 cells; an axis with one
     * coordinate counts as one cell. Example: 17×17×17 coordinates gives 16³ = 4096 and is kept,
     * while 65×65×3 gives 8192 and is not.
     */
    private static boolean small(VoxelShape s) {
        int x = s.getCoords(Direction.Axis.X).size(), y = s.getCoords(Direction.Axis.Y).size(), z = s.getCoords(Direction.Axis.Z).size();
        return x <= 65 && y <= 65 && z <= 65 && (long) Math.max(1, x - 1) * Math.max(1, y - 1) * Math.max(1, z - 1) <= 4096;
    }

    /**
     * Hits and misses are counted only when a scope is open.
     */
    public static VoxelShape findBox(double x0, double y0, double z0, double x1, double y1, double z1) {
        Pass p = current.get(); if (p == null) return null;
        VoxelShape value = p.boxes.get(Box.of(x0, y0, z0, x1, y1, z1)); if (value != null) p.hits++; else p.misses++; return value;
    }

    public static void saveBox(double x0, double y0, double z0, double x1, double y1, double z1, VoxelShape value) {
        Pass p = current.get(); if (p != null && vanilla(value) && small(value)) p.boxes.put(Box.of(x0, y0, z0, x1, y1, z1), value);
    }

    /**
     * Operations outside this list are never stored, so lookups for them always miss.
     */
    private static boolean known(BooleanOp op) {
        return op == BooleanOp.FALSE || op == BooleanOp.ONLY_SECOND || op == BooleanOp.ONLY_FIRST || op == BooleanOp.NOT_SAME
            || op == BooleanOp.AND || op == BooleanOp.SECOND || op == BooleanOp.FIRST || op == BooleanOp.OR;
    }

    private static boolean eligible(VoxelShape a, VoxelShape b) { return vanilla(a) && vanilla(b) && a != b && !a.isEmpty() && !b.isEmpty(); }

    public static VoxelShape findJoin(VoxelShape a, VoxelShape b, BooleanOp op) {
        Pass p = current.get(); if (p == null) return null;
        VoxelShape value = p.joins.get(a, b, op); if (value != null) p.hits++; else p.misses++; return value;
    }

    public static void saveJoin(VoxelShape a, VoxelShape b, BooleanOp op, VoxelShape value) {
        // Beyond the operand checks, the join result must itself be a supported, small shape.
        Pass p = current.get(); if (p != null && known(op) && eligible(a, b) && vanilla(value) && small(value)) p.joins.put(a, b, op, value);
    }

    public static Boolean findTest(VoxelShape a, VoxelShape b, BooleanOp op) {
        Pass p = current.get(); if (p == null) return null;
        Boolean value = p.tests.get(a, b, op); if (value != null) p.hits++; else p.misses++; return value;
    }

    public static void saveTest(VoxelShape a, VoxelShape b, BooleanOp op, boolean value) {
        Pass p = current.get(); if (p != null && known(op) && eligible(a, b)) p.tests.put(a, b, op, value);
    }
}
