// Stand-in for Minecraft 1.21.1's AbstractSliderButton: a click sets the value from the pointer.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX, double mouseY) {
        double next = Math.clamp((mouseX - (getX() + 4)) / (width - 8), 0.0D, 1.0D);
        if (next != value) {
            value = next;
            applyValue();
        }
        updateMessage();
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        // Draws only the message text, 6 pixels down from the top; Minecraft also draws the
        // slider's track and handle sprites.
        graphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + 6, 0xFFFFFF);
    }
}
