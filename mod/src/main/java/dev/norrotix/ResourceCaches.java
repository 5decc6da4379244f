package dev.norrotix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Cached resource paths; dropped on logout and resource reload. */
public final class ResourceCaches {
    private static final Map<String, Object> PATHS = new ConcurrentHashMap<>();

    private ResourceCaches() { }

    public static void clear() {
        PATHS.clear();
    }
}
