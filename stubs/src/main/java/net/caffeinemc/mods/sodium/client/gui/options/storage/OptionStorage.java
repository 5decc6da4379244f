// Stand-in for Sodium 0.6's OptionStorage: the data options are bound to, saved once after applying.
package net.caffeinemc.mods.sodium.client.gui.options.storage;

public interface OptionStorage<T> {
    T getData();

    void save();
}
