// Stand-in for Minecraft 1.21.1's Window: a fixed gui-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getGuiScaledWidth() { return width; }
    public int getGuiScaledHeight() { return height; }
}
