package dev.norrotix;

// SKELETON
public final class JoinTimings {
    public static void clear() {}
}
