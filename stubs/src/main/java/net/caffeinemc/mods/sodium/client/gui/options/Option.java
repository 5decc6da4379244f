// Stand-in for Sodium 0.6's Option: an option on a page, edited there and applied on demand.
package net.caffeinemc.mods.sodium.client.gui.options;

import net.caffeinemc.mods.sodium.client.gui.options.control.Control;
import net.caffeinemc.mods.sodium.client.gui.options.storage.OptionStorage;
import net.minecraft.network.chat.Component;

public interface Option<T> {
    Component getName();
    Component getTooltip();
    Control<T> getControl();
    T getValue();
    void setValue(T value);
    OptionStorage<?> getStorage();
    boolean hasChanged();
    void applyChanges();
}
