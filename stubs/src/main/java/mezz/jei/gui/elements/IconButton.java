// Stand-in for JEI 19's IconButton: its controller sets its icon, visibility and activity on every
// draw and handles its presses. Draws only the icon and the tooltip's text.
package mezz.jei.gui.elements;

import mezz.jei.api.gui.buttons.IButtonState;
import mezz.jei.api.gui.buttons.IIconButtonController;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.IUserInputHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class IconButton implements IButtonState {
    private final IIconButtonController controller;
    private ImmutableRect2i area = new ImmutableRect2i(0, 0, 0, 0);
    private IDrawable icon;
    private boolean visible = true;
    private boolean active = true;

    public IconButton(IIconButtonController controller) {
        this.controller = controller;
    }

    public void updateBounds(ImmutableRect2i area) { this.area = area; }
    public int getX() { return area.getX(); }
    public int getY() { return area.getY(); }
    public int getWidth() { return area.getWidth(); }
    public int getHeight() { return area.getHeight(); }
    public boolean isVisible() { return visible; }
    @Override public void setIcon(IDrawable icon) { this.icon = icon; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }
    @Override public void setActive(boolean active) { this.active = active; }

    public void draw(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        controller.updateState(this);
        if (visible && icon != null) icon.draw(graphics, getX(), getY());
    }

    public void drawTooltips(GuiGraphics graphics, int mouseX, int mouseY) {
        if (mouseX < getX() || mouseY < getY() || mouseX >= getX() + getWidth() || mouseY >= getY() + getHeight()) return;
        // Each tooltip line is drawn as plain text at the mouse position, all at one spot and with
        // no background, unlike JEI, which renders a proper tooltip box beside the cursor.
        controller.getTooltips(line -> graphics.drawString(Minecraft.getInstance().font, line.getString(), mouseX, mouseY, -1));
    }

    public IUserInputHandler createInputHandler() {
        return input -> visible && active && controller.onPress(input);
    }
}
