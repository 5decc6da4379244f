package dev.norrotix;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** In inventory screens, a button that starts a JEI start left waiting for the player. */
public final class JeiManualButton {
    private static Button button;

    public static void add(ScreenEvent.Init.Post event) {
        if (!JeiStartupJobs.waiting() || !(event.getScreen() instanceof InventoryScreen
                || event.getScreen() instanceof CreativeModeInventoryScreen)) return;
        button = Button.builder(Component.literal("Carregar JEI"), b -> {
            JeiStartupJobs.start();
            b.visible = b.active = false;
        }).bounds(8, event.getScreen().height - 46, 90, 20).build();
        event.addListener(button);
    }

    /** Hides the button once its start is no longer waiting (begun elsewhere or dropped). */
    public static void render(ScreenEvent.Render.Post event) {
        if (button != null && !JeiStartupJobs.waiting()) {
            button.visible = button.active = false;
            button = null;
        }
    }

    private JeiManualButton() {}
}
