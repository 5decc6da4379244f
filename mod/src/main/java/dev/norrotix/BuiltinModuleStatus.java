package dev.norrotix;

import java.util.List;

// SKELETON
public final class BuiltinModuleStatus {
    public record Module(String internal, String name) {}
    public static final List<Module> ALL = List.of();
    public static String state(Module module) { return ""; }
    public static String details(Module module) { return ""; }
}
