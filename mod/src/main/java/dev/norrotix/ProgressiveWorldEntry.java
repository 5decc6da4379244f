package dev.norrotix;

// SKELETON
public final class ProgressiveWorldEntry {
    public static void reset() {}
}
