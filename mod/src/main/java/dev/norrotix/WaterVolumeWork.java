package dev.norrotix;

import java.util.concurrent.Executor;

// SKELETON
public final class WaterVolumeWork {
    public static final Executor WORKER = Runnable::run;
    public static boolean active() { return false; }
}
