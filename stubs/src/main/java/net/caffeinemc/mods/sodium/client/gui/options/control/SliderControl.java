// Stand-in for Sodium 0.6's SliderControl: a slider over min..max in steps of interval.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.caffeinemc.mods.sodium.client.gui.options.Option;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class SliderControl implements Control<Integer> {
    private final Option<Integer> option;
    private final int min, max, interval;
    private final ControlValueFormatter formatter;

    /**
     * No range checks here, unlike Sodium, which rejects a max not above min, a non-positive
     * interval, or a range not divisible by the interval.
     */
    public SliderControl(Option<Integer> option, int min, int max, int interval, ControlValueFormatter formatter) {
        this.option = option;
        this.min = min;
        this.max = max;
        this.interval = interval;
        this.formatter = formatter;
    }

    @Override
    public AbstractWidget createElement(int x, int y, int width) {
        return new AbstractSliderButton(x, y, width, 20, label(), (double) (option.getValue() - min) / (max - min)) {
            @Override protected void updateMessage() { setMessage(label()); }
            @Override protected void applyValue() { option.setValue(min + (int) Math.round(value * (max - min) / interval) * interval); }
        };
    }

    private Component label() {
        return Component.literal(option.getName().getString() + ": " + formatter.format(option.getValue()).getString());
    }
}
