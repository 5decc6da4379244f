package dev.norrotix;

// SKELETON
public final class SomakeBrowserSafety {
    public static boolean mayCreate(boolean mcefReady) { return mcefReady; }
    public static void unavailableNotice() {}
    public static boolean escapeCloses(int key, boolean current) { return false; }
    public static boolean unavailable(boolean mcefReady, boolean hasBrowser) { return false; }
}
