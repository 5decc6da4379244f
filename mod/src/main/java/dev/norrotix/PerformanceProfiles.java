package dev.norrotix;

import java.util.List;
import java.util.Properties;

// SKELETON
public final class PerformanceProfiles {
    public record Profile(String id, String name, String description) {}
    public static final List<Profile> ALL = List.of(new Profile("visual", "Visual", ""), new Profile("b", "B", ""), new Profile("c", "C", ""), new Profile("d", "D", ""), new Profile("flywheel", "Flywheel", ""));
    public static void apply(Properties properties, String id, boolean keepWorld) {}
    public static void protectWorld(Properties properties) {}
}
