// Stand-in for Sodium 0.6's TickBoxControl: a button that flips a boolean option.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.caffeinemc.mods.sodium.client.gui.options.Option;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TickBoxControl implements Control<Boolean> {
    private final Option<Boolean> option;

    public TickBoxControl(Option<Boolean> option) {
        this.option = option;
    }

    @Override
    public AbstractWidget createElement(int x, int y, int width) {
        // A labelled button stands in for Sodium's drawn tick box.
        return Button.builder(label(), b -> {
            option.setValue(!option.getValue());
            b.setMessage(label());
        }).bounds(x, y, width, 20).build();
    }

    private Component label() {
        return Component.literal(option.getName().getString() + ": " + (option.getValue() ? "Ligado" : "Desligado"));
    }
}
