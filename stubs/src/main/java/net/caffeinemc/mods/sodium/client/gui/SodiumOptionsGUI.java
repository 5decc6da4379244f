// Stand-in for Sodium 0.6's SodiumOptionsGUI, with the Sodium Options API's mixin (the page list goes
// to OptionGUIConstruction on construction). Pages are tabs; Aplicar applies the changed options,
// then saves each storage they touched once.
package net.caffeinemc.mods.sodium.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

import net.caffeinemc.mods.sodium.client.gui.options.Option;
import net.caffeinemc.mods.sodium.client.gui.options.OptionPage;
import net.caffeinemc.mods.sodium.client.gui.options.storage.OptionStorage;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

import toni.sodiumoptionsapi.api.OptionGUIConstruction;

public class SodiumOptionsGUI extends Screen {
    private final List<OptionPage> pages = new ArrayList<>();
    private final Screen prevScreen;
    private OptionPage current;

    public SodiumOptionsGUI(Screen prevScreen) {
        super(Component.literal("Opções do Sodium"));
        this.prevScreen = prevScreen;
        // Only one page, with no groups, is built here, whereas Sodium builds its own general,
        // quality, performance and advanced pages before the event runs.
        pages.add(new OptionPage(Component.literal("Geral"), ImmutableList.of()));
        if (ModList.get().isLoaded("sodiumoptionsapi")) OptionGUIConstruction.EVENT.invoker().onGroupConstruction(pages);
        current = pages.get(0);
    }

    @Override
    protected void init() {
        for (int i = 0; i < pages.size(); i++) {
            OptionPage page = pages.get(i);
            addRenderableWidget(Button.builder(page.getName(), b -> {
                current = page;
                rebuildWidgets();
            }).bounds(4 + i * 104, 4, 100, 20).build()).active = page != current;
        }
        List<Option<?>> options = current.getOptions();
        for (int i = 0; i < options.size(); i++) {
            AbstractWidget element = addRenderableWidget(options.get(i).getControl().createElement(10, 32 + i * 24, 300));
            element.setTooltip(Tooltip.create(options.get(i).getTooltip()));
        }
        addRenderableWidget(Button.builder(Component.literal("Aplicar"), b -> pages.stream().flatMap(page -> page.getOptions().stream())
                .filter(Option::hasChanged).map(option -> {
                    option.applyChanges();
                    return option.getStorage();
                }).distinct().toList().forEach(OptionStorage::save)).bounds(width / 2 - 104, height - 27, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Concluído"), b -> onClose()).bounds(width / 2 + 4, height - 27, 100, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(prevScreen);
    }
}
