// Stand-in for Sodium 0.6's OptionGroup: options shown together on a page.
package net.caffeinemc.mods.sodium.client.gui.options;

import java.util.ArrayList;
import java.util.List;

public class OptionGroup {
    private final List<Option<?>> options = new ArrayList<>();

    public static Builder createBuilder() {
        return new Builder();
    }

    public List<Option<?>> getOptions() {
        return options;
    }

    public static class Builder {
        private final OptionGroup group = new OptionGroup();

        public Builder add(Option<?> option) {
            group.options.add(option);
            return this;
        }

        /**
         * No check here that the group holds an option, unlike Sodium, which rejects an empty
         * group.
         */
        public OptionGroup build() {
            return group;
        }
    }
}
