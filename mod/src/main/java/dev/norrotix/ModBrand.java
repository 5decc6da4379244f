package dev.norrotix;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

// SKELETON
public final class ModBrand {
    public static MutableComponent title() { return Component.literal("Lua Performance"); }
}
