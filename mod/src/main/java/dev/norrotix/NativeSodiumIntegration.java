package dev.norrotix;

// SKELETON
public final class NativeSodiumIntegration {
    public static void register() {}
}
