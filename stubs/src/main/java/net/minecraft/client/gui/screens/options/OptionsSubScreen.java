// Stand-in for Minecraft 1.21.1's OptionsSubScreen: a settings screen built around an OptionsList.
package net.minecraft.client.gui.screens.options;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    private final List<String> options;

    protected OptionsSubScreen(Screen lastScreen, Component title, List<String> options) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        OptionsList list = addRenderableWidget(new OptionsList(width, height));
        // Each row is a button that does nothing, and closing saves no options; Minecraft's rows
        // change real settings.
        for (String option : options) list.addSmall(List.of(Button.builder(Component.literal(option), b -> { }).build()));
        addRenderableWidget(Button.builder(Component.literal("Concluído"), b -> onClose()).bounds(width / 2 - 100, height - 27, 200, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
