package dev.norrotix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.loading.FMLEnvironment;

/** The sidebar's "Debug" entry: the detailed settings screen, offered outside production only. */
public final class DebugAccess {
    private DebugAccess() { }

    public static boolean available() {
        return !FMLEnvironment.production;
    }

    public static void open(Screen parent) {
        Minecraft.getInstance().setScreen(new AdvancedConfigScreen(parent));
    }
}
