// Stand-in for Sodium 0.6's ControlValueFormatter: the text a slider shows for its value.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.minecraft.network.chat.Component;

public interface ControlValueFormatter {
    Component format(int value);

    static ControlValueFormatter number() {
        return value -> Component.literal(String.valueOf(value));
    }
}
