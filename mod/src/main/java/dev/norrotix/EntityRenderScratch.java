package dev.norrotix;

// SKELETON
public final class EntityRenderScratch {
    public static void beginFrame() {}
    public static void clear() {}
}
