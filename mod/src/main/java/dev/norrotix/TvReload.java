/*
 * Releases the client-side TV displays held in a third-party display registry, reaching its
 * classes, fields and methods through reflection. reload refuses to run off the client thread,
 * with no level loaded, or when OptionalTargets has not approved the target. It walks a copy of
 * the registry's static display array. For each display still owned by its tile, it cleans the
 * tile and removes the display, returning counts of successes and failures.
 */
package dev.norrotix;

import java.util.Collections;
import java.util.IdentityHashMap;

import net.minecraft.client.Minecraft;

import org.slf4j.LoggerFactory;

public final class TvReload {
    /**
     * reloaded counts displays cleaned and removed; failed counts those that threw.
     */
    public record Result(int reloaded, int failed) {}

    public static boolean available() {
        // Both must hold: a check for the name must exist, and OptionalTargets must allow it.
        return OptionalTargets.hasCheck("TvReload") && OptionalTargets.allows("TvReload");
    }

    public static Result reload() throws ReflectiveOperationException {
        var client = Minecraft.getInstance();
        if (!client.isSameThread() || client.level == null) {
            throw new IllegalStateException("Abra um mundo para recarregar as TVs.");
        }
        if (!available()) throw new IllegalStateException("Versão de WaterFrames não verificada.");
        // WaterFrames internals are reached reflectively so the mod stays optional
        var loader = TvReload.class.getClassLoader();
        var list = Class.forName("me.srrapero720.waterframes.client.display.DisplayList", false, loader);
        var display = Class.forName("me.srrapero720.waterframes.client.display.Display", false, loader);
        var tile = Class.forName(
                "me.srrapero720.waterframes.common.block.entity.DisplayTile", false, loader);
        var entries = list.getDeclaredField("displays");
        entries.setAccessible(true);
        var owner = display.getDeclaredField("tile");
        owner.setAccessible(true);
        var current = tile.getField("display");
        var cleanup = tile.getDeclaredMethod("cleanDisplay");
        cleanup.setAccessible(true);
        var remove = list.getMethod("remove", display);
        // The registry field is static, so it is read with a null receiver.
        Object[] snapshot = (Object[]) entries.get(null);
        var seen = Collections.newSetFromMap(new IdentityHashMap<>());
        int done = 0;
        int failed = 0;
        // The loop walks a clone, so changes made to the stored array by remove do not affect the
        // walk.
        for (var item : snapshot.clone()) {
            // The identity set skips repeated references, so each display is cleaned at most once.
            if (item == null || !seen.add(item)) continue;
            try {
                Object block = owner.get(item);
                // only release displays still attached to their tile
                if (current.get(block) != item) continue;
                cleanup.invoke(block);
                remove.invoke(null, item);
                done++;
            } catch (ReflectiveOperationException | RuntimeException failure) {
                failed++;
                LoggerFactory.getLogger("Lua Performance").warn("Could not reload a TV", failure);
            }
        }
        return new Result(done, failed);
    }

    private TvReload() {}
}
