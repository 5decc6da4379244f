package dev.norrotix;

// SKELETON
public final class AwSkinCaches {
    public static void clear() {}
}
