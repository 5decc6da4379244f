package dev.norrotix;

import net.minecraft.client.gui.screens.Screen;

// SKELETON
public final class DebugAccess {
    public static boolean available() { return false; }
    public static void open(Screen parent) {}
}
