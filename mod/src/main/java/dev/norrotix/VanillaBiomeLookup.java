package dev.norrotix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Cached biome lookups of the current world; dropped on logout and resource reload. */
public final class VanillaBiomeLookup {
    private static final Map<Object, Object> BIOMES = new ConcurrentHashMap<>();

    private VanillaBiomeLookup() { }

    public static void clear() {
        BIOMES.clear();
    }
}
