package dev.norrotix;

// SKELETON
public final class ResourceCaches {
    public static void clear() {}
}
