/*
 * Drives a JEI icon button that reloads bookmarks through a BookmarkReloadAccess. JEI polls
 * updateState to set the icon, take visibility from the supplied BooleanSupplier and disable the
 * button while a bookmark save is pending. onPress declines during a pending save, only reports
 * that it handles the press in simulate mode, and otherwise calls the reload and shows its result
 * string to the player.
 */
package dev.norrotix;

import java.util.function.BooleanSupplier;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.buttons.IButtonState;
import mezz.jei.api.gui.buttons.IIconButtonController;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.inputs.IJeiUserInput;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class BookmarkReloadController implements IIconButtonController {
    /**
     * A 12 by 12 icon drawn from filled rectangles in fully opaque ARGB 0xFFEEEEEE.
     */
    private static final IDrawable ICON = new IDrawable() {
        @Override public int getWidth() { return 12; }
        @Override public int getHeight() { return 12; }
        @Override public void draw(GuiGraphics g, int x, int y) {
            int c = 0xFFEEEEEE;
            g.fill(x + 3, y + 2, x + 10, y + 3, c);
            g.fill(x + 9, y + 3, x + 10, y + 9, c);
            g.fill(x + 3, y + 9, x + 10, y + 10, c);
            g.fill(x + 2, y + 5, x + 3, y + 9, c);
            g.fill(x + 1, y + 3, x + 6, y + 4, c);
            g.fill(x + 2, y + 2, x + 5, y + 5, c);
        }
    };

    private final BookmarkReloadAccess access;
    /**
     * Evaluated on each updateState call, so visibility can change without recreating the
     * controller.
     */
    private final BooleanSupplier visible;

    public BookmarkReloadController(BookmarkReloadAccess access, BooleanSupplier visible) {
        this.access = access;
        this.visible = visible;
    }

    @Override public void updateState(IButtonState state) {
        state.setIcon(ICON);
        state.setVisible(visible.getAsBoolean());
        // Blocks reloading while a save is queued, so the read does not race recent changes.
        state.setActive(!access.lua$bookmarkSavePending());
    }

    @Override public void getTooltips(ITooltipBuilder tooltip) {
        tooltip.add(Component.literal("Recarregar favoritos"));
        tooltip.add(Component.literal("Relê os bookmarks salvos deste servidor sem reiniciar o JEI."));
        tooltip.add(Component.literal("Aguarda alterações recentes serem salvas. Arquivo inválido mantém a lista atual."));
    }

    @Override public boolean onPress(IJeiUserInput input) {
        // Returning false leaves the press unhandled while a save is pending, even if the button
        // drew as active.
        if (access.lua$bookmarkSavePending()) return false;
        // In simulate mode JEI only asks whether the press would be handled; the reload runs only
        // on the real press.
        if (!input.isSimulate()) {
            var result = access.lua$reloadBookmarks();
            Minecraft mc = Minecraft.getInstance();
            // The true flag shows the result on the action bar; with no player, as outside a
            // world, the message is dropped.
            if (mc.player != null) mc.player.displayClientMessage(Component.literal(result), true);
        }
        return true;
    }
}
