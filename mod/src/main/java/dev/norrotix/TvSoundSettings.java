package dev.norrotix;

import net.neoforged.neoforge.client.event.ScreenEvent;

// SKELETON
public final class TvSoundSettings {
    public static void add(ScreenEvent.Init.Post event) {}
}
