package dev.norrotix;

import java.util.List;

// SKELETON
public final class OptimizationMods {
    public record Entry(String id, String name, String category, String effect, String note) {}
    public static final List<Entry> ALL = List.of();
}
