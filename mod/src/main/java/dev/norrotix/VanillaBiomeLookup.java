package dev.norrotix;

// SKELETON
public final class VanillaBiomeLookup {
    public static void clear() {}
}
