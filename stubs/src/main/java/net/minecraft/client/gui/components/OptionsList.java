// Stand-in for Minecraft 1.21.1's OptionsList: a column of option widgets, without scrolling.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class OptionsList extends AbstractWidget {
    public final List<AbstractWidget> widgets = new ArrayList<>();

    public OptionsList(int width, int height) {
        super(0, 32, width, height - 64, Component.empty());
    }

    public void addSmall(List<AbstractWidget> row) {
        for (AbstractWidget widget : row) {
            widget.setX(widgets.size() % 2 == 0 ? width / 2 - 155 : width / 2 + 5);
            widget.setY(getY() + 4 + widgets.size() / 2 * 25);
            widgets.add(widget);
        }
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        for (AbstractWidget widget : widgets) if (widget.mouseClicked(x, y, button)) return true;
        return false;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        // Widgets draw at their set positions with no clipping, unlike Minecraft's list, which
        // scissors its rows.
        for (AbstractWidget widget : widgets) widget.render(graphics, mouseX, mouseY, partial);
    }
}
