/*
 * Registers a client key mapping and handles every queued press on each client tick. Each press
 * clears three caches and tells the player the models will be rebuilt. register has to run during
 * key-mapping registration for tick to see any presses.
 */
package dev.norrotix;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/** A key that drops this mod's Armourer's Workshop state so the models are rebuilt. */
public final class AwModelReloadKey {
    // 298 is GLFW's F9.
    private static final KeyMapping KEY = new KeyMapping("key.luaperformance.aw_reload", 298, "key.categories.luaperformance");

    private AwModelReloadKey() { }

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(KEY);
    }

    public static void tick(ClientTickEvent.Post event) {
        // consumeClick returns true once per queued press, so several presses made between ticks
        // are all handled; a press made with no player is used up without clearing anything.
        while (KEY.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) continue;
            AwSkinCaches.clear();
            TrackedUniformValues.GLOBAL.clear();
            EntityRenderScratch.clear();
            mc.player.displayClientMessage(Component.literal("Modelos do Armourer's Workshop serão recriados"), false);
        }
    }
}
