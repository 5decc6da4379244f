package dev.norrotix;

import java.util.function.Supplier;

import net.minecraft.client.multiplayer.ClientPacketListener;

// SKELETON
public final class JeiStartupJobs {
    public static void defer(Supplier<PhasedJeiStartup> startup, ClientPacketListener connection, boolean manual) {}
    public static void frame(ClientPacketListener connection, boolean ready) {}
    public static String progress() { return ""; }
    public static boolean pending() { return false; }
    public static void cancel() {}
    public static void clear() {}
}
