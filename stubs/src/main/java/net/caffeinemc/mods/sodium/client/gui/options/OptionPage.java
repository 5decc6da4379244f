// Stand-in for Sodium 0.6's OptionPage: a named tab of the settings screen and its groups.
package net.caffeinemc.mods.sodium.client.gui.options;

import java.util.List;

import com.google.common.collect.ImmutableList;

import net.minecraft.network.chat.Component;

public class OptionPage {
    private final Component name;
    private final ImmutableList<OptionGroup> groups;

    public OptionPage(Component name, ImmutableList<OptionGroup> groups) {
        this.name = name;
        this.groups = groups;
    }

    public Component getName() {
        return name;
    }

    public List<Option<?>> getOptions() {
        return groups.stream().<Option<?>>flatMap(group -> group.getOptions().stream()).toList();
    }
}
