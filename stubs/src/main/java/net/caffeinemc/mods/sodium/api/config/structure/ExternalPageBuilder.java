// Stand-in for Sodium 0.8's config API: ExternalPageBuilder, a page that opens the mod's own screen.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public interface ExternalPageBuilder extends PageBuilder {
    ExternalPageBuilder setName(Component name);

    ExternalPageBuilder setScreenConsumer(Consumer<Screen> consumer);
}
