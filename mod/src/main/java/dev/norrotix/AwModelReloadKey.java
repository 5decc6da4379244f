package dev.norrotix;

import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

// SKELETON
public final class AwModelReloadKey {
    public static void register(RegisterKeyMappingsEvent event) {}
    public static void tick(ClientTickEvent.Post event) {}
}
