package dev.norrotix;

import net.neoforged.neoforge.client.event.ScreenEvent;

// SKELETON
public final class JeiManualButton {
    public static void add(ScreenEvent.Init.Post event) {}
    public static void render(ScreenEvent.Render.Post event) {}
}
