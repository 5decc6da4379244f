package dev.norrotix;

// SKELETON
public final class TrackedUniformValues {
    public static final TrackedUniformValues GLOBAL = new TrackedUniformValues();
    public void clear() {}
}
