package dev.norrotix;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

// SKELETON
public final class VisualConfig {
    public static volatile boolean hidePlayers;
    public static volatile double playerDistanceSq;
    public static int rendered;
    public static void migrate(Properties properties, Path toml) throws IOException {}
    public static void defaults(Properties properties) {}
    public static void apply(Properties properties, boolean master) {}
    public static int number(Properties properties, String key, int fallback, int min, int max) { return fallback; }
}
