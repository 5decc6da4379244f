package dev.norrotix;

// SKELETON
public final class OptionalPatchGate {
    public static boolean awModelReloadAvailable() { return false; }
    public static boolean cameraAvailable() { return false; }
}
