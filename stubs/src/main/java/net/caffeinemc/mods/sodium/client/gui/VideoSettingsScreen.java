// Stand-in for Sodium 0.8's VideoSettingsScreen: registers the @ConfigEntryPointForge entry points
// and lists each external page as a button handing this screen to the page's screen consumer.
package net.caffeinemc.mods.sodium.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.ConfigEntryPointForge;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ExternalPageBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.PageBuilder;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.StandInClient;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends Screen implements ConfigBuilder {
    private final Screen prevScreen;
    private final List<Entry> pages = new ArrayList<>();

    public VideoSettingsScreen(Screen prevScreen) {
        // The title is a fixed Portuguese literal, unlike Sodium, whose screen title follows the
        // game's language.
        super(Component.literal("Opções de vídeo"));
        this.prevScreen = prevScreen;
        try {
            for (Class<?> type : StandInClient.annotated(ConfigEntryPointForge.class))
                ((ConfigEntryPoint) type.getConstructor().newInstance()).registerConfigLate(this);
        } catch (Exception failure) {
            throw new IllegalStateException(failure);
        }
    }

    @Override public ModOptionsBuilder registerOwnModOptions() { return new Entry(); }
    @Override public ExternalPageBuilder createExternalPage() { return new Entry(); }

    @Override
    protected void init() {
        for (int i = 0; i < pages.size(); i++) {
            Entry page = pages.get(i);
            addRenderableWidget(Button.builder(Component.literal(page.mod + ": " + page.name.getString()), b -> page.opens.accept(this))
                    .bounds(10, 32 + i * 24, 300, 20).build());
        }
        addRenderableWidget(Button.builder(Component.literal("Concluído"), b -> onClose()).bounds(width / 2 - 100, height - 27, 200, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(prevScreen);
    }

    /** A mod's entry or one of its pages; a page takes its mod's name when added. */
    private final class Entry implements ModOptionsBuilder, ExternalPageBuilder {
        private String mod;
        private Component name;
        private Consumer<Screen> opens;

        @Override public ModOptionsBuilder setName(String name) { mod = name; return this; }
        @Override public ExternalPageBuilder setName(Component name) { this.name = name; return this; }
        @Override public ExternalPageBuilder setScreenConsumer(Consumer<Screen> consumer) { opens = consumer; return this; }

        @Override
        public ModOptionsBuilder addPage(PageBuilder page) {
            ((Entry) page).mod = mod;
            pages.add((Entry) page);
            return this;
        }
    }
}
