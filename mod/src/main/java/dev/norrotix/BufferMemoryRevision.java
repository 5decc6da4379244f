package dev.norrotix;

// SKELETON
public final class BufferMemoryRevision {
    public static void changed() {}
}
