package dev.norrotix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** This mod's cached Armourer's Workshop skin conversions; dropped on logout. */
public final class AwSkinCaches {
    private static final Map<Object, Object> SKINS = new ConcurrentHashMap<>();

    private AwSkinCaches() { }

    public static void clear() {
        SKINS.clear();
    }
}
