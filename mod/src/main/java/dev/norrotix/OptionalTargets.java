package dev.norrotix;

// SKELETON
public final class OptionalTargets {
    public static boolean hasCheck(String target) { return false; }
    public static boolean allows(String target) { return true; }
}
