package dev.norrotix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one background thread that applies TV volume changes. */
public final class WaterVolumeWork {
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor(
            Thread.ofPlatform().name("Lua Performance TV volume").daemon().factory());

    private WaterVolumeWork() { }

    /** Whether the worker still takes work. */
    public static boolean active() {
        return !WORKER.isShutdown();
    }
}
