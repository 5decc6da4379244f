// Stand-in for Minecraft 1.21.1's StringWidget: a line of text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    private final Font font;

    public StringWidget(int x, int y, int width, int height, Component message, Font font) {
        super(x, y, width, height, message);
        this.font = font;
        this.active = false;
    }

    /**
     * Changes nothing, as text always starts at the left edge; Minecraft's default centres it.
     */
    public StringWidget alignLeft() {
        return this;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        graphics.drawString(font, getMessage().getString(), getX(), getY(), 0xFFFFFF);
    }
}
