/*
 * Replaces the vanilla button look with a filled rectangle and centred text whose colours show the
 * disabled, hovered or focused, and idle states; press handling stays with Button.
 */
package dev.norrotix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** A button drawn as a flat panel with its label centred. */
public class FlatActionButton extends Button {
    public FlatActionButton(int x, int y, int width, int height, String label, OnPress onPress) {
        super(x, y, width, height, Component.literal(label), onPress);
    }

    @Override
    public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // The inactive check comes first, so a disabled button never lights up under the mouse.
        g.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height,
                !this.active ? 0x50101010 : this.isHoveredOrFocused() ? 0xA0444F54 : 0x80151A1E);
        // (height - 8) / 2 treats the text as 8 pixels tall; a 22-high button puts it 7 pixels
        // down.
        g.drawCenteredString(Minecraft.getInstance().font, this.getMessage(), this.getX() + this.width / 2,
                this.getY() + (this.height - 8) / 2, this.active ? 0xFFFFFF : 0x808080);
    }
}
