/*
 * Holds JEI and water flags as volatile statics so other threads see each refresh; apply
 * recomputes all of them from a properties set.
 */
package dev.norrotix;

import java.util.Properties;

/** Catalogue settings outside the visual tabs (Geral, Menus, Vídeos) that other classes read. */
public final class ExtraSettings {
    public static volatile boolean jeiIndexProgress;
    public static volatile boolean jeiDeferredStartup;
    public static volatile boolean jeiManualStartup;
    public static volatile boolean waterAsyncVolume;
    public static volatile boolean jeiIncrementalSearch;
    /**
     * Stays at 10 until apply runs, which matches the fallback apply passes for this key.
     */
    public static volatile int jeiIndexBudgetMillis = 10;

    private ExtraSettings() { }

    public static void defaults(Properties properties) {
        VisualConfig.fill(properties, false);
    }

    /** Every flag is ANDed with the master switch. */
    public static void apply(Properties properties, boolean master) {
        // A missing key gives null and parseBoolean(null) is false, so an absent flag stays off;
        // only the text true, in any letter case, turns one on.
        jeiIndexProgress = master && Boolean.parseBoolean(properties.getProperty("jeiIndexProgress"));
        jeiDeferredStartup = master && Boolean.parseBoolean(properties.getProperty("jeiDeferredStartup"));
        jeiManualStartup = master && Boolean.parseBoolean(properties.getProperty("jeiManualStartup"));
        waterAsyncVolume = master && Boolean.parseBoolean(properties.getProperty("waterAsyncVolume"));
        jeiIncrementalSearch = master && Boolean.parseBoolean(properties.getProperty("jeiIncrementalSearch"));
        // Unlike the flags, the budget ignores master, so it is set even with the master switch
        // off; JeiIndexJobs turns it into nanoseconds per frame.
        jeiIndexBudgetMillis = VisualConfig.number(properties, "jeiIndexBudgetMillis", 10, 1, 10);
    }
}
