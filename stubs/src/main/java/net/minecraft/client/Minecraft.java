// Stand-in for Minecraft 1.21.1's Minecraft client: holds the open screen, the world, the player
// and its connection. It renders nothing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;

public class Minecraft {
    private static Minecraft instance;
    private final Thread thread = Thread.currentThread();
    private final Window window = new Window(480, 300);
    // The stand-in shows no loading overlay.
    private Overlay overlay;
    public final Font font = new Font();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public Screen screen;
    public ClientLevel level;
    public LocalPlayer player;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() { return window; }
    public Overlay getOverlay() { return overlay; }
    public boolean isSameThread() { return Thread.currentThread() == thread; }

    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    /**
     * A null screen leaves none open here, unlike Minecraft, which opens the title screen when no
     * world is loaded.
     */
    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) {
            next.added();
            next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }
}
