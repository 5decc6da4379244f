package dev.norrotix;

// SKELETON
public final class PendingBrowserPaints {
    public static void flush() {}
}
