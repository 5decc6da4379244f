/*
 * A square FlatActionButton that draws the logo texture in place of a panel and text; the brand
 * title is still passed as its message.
 */
package dev.norrotix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** A square button that shows the mod logo. */
public final class LogoButton extends FlatActionButton {
    /** 512x512 texture. */
    public static final ResourceLocation LOGO = ResourceLocation.fromNamespaceAndPath("luaperformance", "textures/gui/logo.png");

    public LogoButton(int x, int y, int size, OnPress onPress) {
        super(x, y, size, size, ModBrand.title().getString(), onPress);
    }

    @Override
    public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // Only hover or focus adds a backdrop; an inactive button is drawn the same as an active
        // one.
        if (this.isHoveredOrFocused()) g.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0x60FFFFFF);
        // The whole 512x512 texture is scaled into the button minus a 2-pixel border; a 24-pixel
        // button draws it at 20 by 20.
        g.blit(LOGO, this.getX() + 2, this.getY() + 2, this.width - 4, this.height - 4, 0f, 0f, 512, 512, 512, 512);
    }
}
