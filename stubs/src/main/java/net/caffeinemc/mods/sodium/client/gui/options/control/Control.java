// Stand-in for Sodium 0.6's Control: how an option is edited; here the element is a plain widget.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.minecraft.client.gui.components.AbstractWidget;

public interface Control<T> {
    AbstractWidget createElement(int x, int y, int width);
}
