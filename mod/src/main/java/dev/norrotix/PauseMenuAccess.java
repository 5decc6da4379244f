package dev.norrotix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** Puts the logo button in the pause menu's top left corner; it opens the settings screen. */
public final class PauseMenuAccess {
    private PauseMenuAccess() { }

    public static void add(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof PauseScreen pause)) return;
        LogoButton button = new LogoButton(4, 4, 24, press -> Minecraft.getInstance().setScreen(new PatchConfigScreen(pause)));
        button.setTooltip(Tooltip.create(Component.literal("Abrir ajustes do Lua Performance")));
        event.addListener(button);
    }
}
