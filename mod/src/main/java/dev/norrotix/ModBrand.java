package dev.norrotix;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** The mod's display name, as a new component each call so callers may append to it. */
public final class ModBrand {
    private ModBrand() { }

    public static MutableComponent title() {
        return Component.literal("Lua Performance");
    }
}
