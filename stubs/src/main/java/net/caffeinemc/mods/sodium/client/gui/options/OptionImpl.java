// Stand-in for Sodium 0.6's OptionImpl: edits stay pending until applied through the binding.
package net.caffeinemc.mods.sodium.client.gui.options;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.caffeinemc.mods.sodium.client.gui.options.control.Control;
import net.caffeinemc.mods.sodium.client.gui.options.storage.OptionStorage;
import net.minecraft.network.chat.Component;

public class OptionImpl<S, T> implements Option<T> {
    private final Builder<S, T> spec;
    private final Control<T> control;
    private T value;
    private T modified;

    private OptionImpl(Builder<S, T> spec) {
        this.spec = spec;
        this.control = spec.control.apply(this);
        this.value = this.modified = spec.getter.apply(spec.storage.getData());
    }

    public static <S, T> Builder<S, T> createBuilder(Class<T> type, OptionStorage<S> storage) {
        return new Builder<>(storage);
    }

    @Override public Component getName() { return spec.name; }
    @Override public Component getTooltip() { return spec.tooltip; }
    @Override public Control<T> getControl() { return control; }
    @Override public T getValue() { return modified; }
    @Override public void setValue(T value) { modified = value; }
    @Override public OptionStorage<?> getStorage() { return spec.storage; }
    @Override public boolean hasChanged() { return !value.equals(modified); }
    @Override public void applyChanges() { spec.setter.accept(spec.storage.getData(), value = modified); }

    public static class Builder<S, T> {
        private final OptionStorage<S> storage;
        private Component name, tooltip;
        private Function<OptionImpl<S, T>, Control<T>> control;
        private BiConsumer<S, T> setter;
        private Function<S, T> getter;

        private Builder(OptionStorage<S> storage) { this.storage = storage; }

        public Builder<S, T> setName(Component name) { this.name = name; return this; }
        public Builder<S, T> setTooltip(Component tooltip) { this.tooltip = tooltip; return this; }
        public Builder<S, T> setControl(Function<OptionImpl<S, T>, Control<T>> control) { this.control = control; return this; }
        public Builder<S, T> setBinding(BiConsumer<S, T> setter, Function<S, T> getter) { this.setter = setter; this.getter = getter; return this; }
        /**
         * Nothing is checked here, unlike Sodium's builder, which rejects a missing name, tooltip,
         * control or binding.
         */
        public OptionImpl<S, T> build() { return new OptionImpl<>(this); }
    }
}
