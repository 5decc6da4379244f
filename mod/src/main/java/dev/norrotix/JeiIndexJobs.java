package dev.norrotix;

import net.minecraft.client.multiplayer.ClientPacketListener;

// SKELETON
public final class JeiIndexJobs {
    public static void tick(ClientPacketListener connection) {}
    public static String progress() { return ""; }
    public static void clear() {}
}
