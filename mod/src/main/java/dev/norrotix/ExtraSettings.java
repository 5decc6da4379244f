package dev.norrotix;

import java.util.Properties;

// SKELETON
public final class ExtraSettings {
    public static volatile boolean jeiIndexProgress;
    public static volatile boolean jeiDeferredStartup;
    public static volatile boolean jeiManualStartup;
    public static volatile boolean waterAsyncVolume;
    public static void defaults(Properties properties) {}
    public static void apply(Properties properties, boolean master) {}
}
