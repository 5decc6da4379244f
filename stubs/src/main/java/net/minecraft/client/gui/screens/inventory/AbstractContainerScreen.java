// Stand-in for Minecraft 1.21.1's AbstractContainerScreen: a 176x166 panel centred on the screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractContainerScreen<T> extends Screen {
    protected int leftPos;

    protected AbstractContainerScreen(Component title) {
        super(title);
    }

    @Override
    protected void init() {
        leftPos = (width - 176) / 2;
    }

    public int getGuiLeft() {
        return leftPos;
    }
}
