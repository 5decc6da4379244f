package dev.norrotix;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** What Somake's browser screens may do while MCEF is or is not running. */
public final class SomakeBrowserSafety {
    private SomakeBrowserSafety() { }

    /** Browsers are made only once MCEF is up. */
    public static boolean mayCreate(boolean mcefReady) {
        return mcefReady;
    }

    /** Tells the player on the action bar that the menu could not open. */
    public static void unavailableNotice() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null)
            mc.player.displayClientMessage(Component.literal("Menu indisponível: o navegador (MCEF) não foi iniciado"), true);
    }

    /** Escape (GLFW 256) closes the screen when it is the current one. */
    public static boolean escapeCloses(int key, boolean current) {
        return key == 256 && current;
    }

    /** Without MCEF or without a browser there is nothing Somake's own close could close. */
    public static boolean unavailable(boolean mcefReady, boolean hasBrowser) {
        return !mcefReady || !hasBrowser;
    }
}
