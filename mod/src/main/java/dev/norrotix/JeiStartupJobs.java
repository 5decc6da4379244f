package dev.norrotix;

import java.util.function.Supplier;

import net.minecraft.client.multiplayer.ClientPacketListener;

/**
 * Holds the JEI start deferred on joining a world and runs it a phase per ready frame, only on the
 * connection it was deferred on. A manual one waits until the player asks for it.
 */
public final class JeiStartupJobs {
    private static Supplier<PhasedJeiStartup> supplier;
    private static PhasedJeiStartup startup;
    private static ClientPacketListener connection;
    private static boolean waiting;

    public static void defer(Supplier<PhasedJeiStartup> startup, ClientPacketListener connection, boolean manual) {
        clear();
        supplier = startup;
        JeiStartupJobs.connection = connection;
        waiting = manual;
    }

    public static void frame(ClientPacketListener current, boolean ready) {
        if (supplier == null || waiting || !ready || current != connection) return;
        if (startup == null) startup = supplier.get();
        if (startup.next()) clear();
    }

    /** A manual start waiting for the player. */
    public static boolean waiting() {
        return waiting;
    }

    /** Lets a waiting manual start run. */
    public static void start() {
        waiting = false;
    }

    public static String progress() {
        if (supplier == null || waiting) return "";
        return "JEI: carregando " + (startup == null ? 0 : startup.done()) + "/" + PhasedJeiStartup.PHASES;
    }

    public static boolean pending() {
        return supplier != null;
    }

    public static void cancel() {
        clear();
    }

    public static void clear() {
        supplier = null;
        startup = null;
        connection = null;
        waiting = false;
    }

    private JeiStartupJobs() {}
}
