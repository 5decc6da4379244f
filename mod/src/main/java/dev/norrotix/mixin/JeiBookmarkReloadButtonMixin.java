/*
 * Draws an extra icon button to the right of JEI's bookmark overlay buttons and adds its input
 * handler alongside the overlay's own. Each drawScreen pass recomputes the button's bounds from
 * the visible anchor button and updates lua$room. The controller reads that flag through a
 * supplier, and the tooltip hook checks it too. Drawing and input-handler creation both go through
 * lua$button, so whichever runs first creates the one shared instance.
 */
package dev.norrotix.mixin;

import dev.norrotix.BookmarkReloadAccess;
import dev.norrotix.BookmarkReloadController;

import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.bookmarks.BookmarkList;
import mezz.jei.gui.elements.IconButton;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.input.handlers.CombinedInputHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Adds a bookmark reload button next to JEI's bookmark overlay buttons. */
@Pseudo
@Mixin(targets = "mezz.jei.gui.overlay.bookmarks.BookmarkOverlay", remap = false)
public abstract class JeiBookmarkReloadButtonMixin {
    @Shadow @Final private IconButton bookmarkButton;
    @Shadow @Final private IconButton historyButton;
    @Shadow @Final private BookmarkList bookmarkList;
    /**
     * Stays null until the first draw or input-handler request builds it.
     */
    @Unique private IconButton lua$reload;
    /**
     * True only when the most recent layout fit the button on screen.
     */
    @Unique private boolean lua$room;

    @Unique private IconButton lua$button() {
        if (lua$reload == null) {
            lua$reload = new IconButton(new BookmarkReloadController(
                (BookmarkReloadAccess) bookmarkList, () -> lua$room));
        }
        return lua$reload;
    }

    @Inject(method = "drawScreen", at = @At("TAIL"))
    private void lua$draw(Minecraft mc, GuiGraphics g, int x, int y, float partial, CallbackInfo ci) {
        // Uses the history button as the anchor when it is shown; otherwise the bookmark button.
        IconButton anchor = historyButton.isVisible() ? historyButton : bookmarkButton;
        int size = anchor.getWidth();
        // Leaves a 2-pixel gap; for example, an anchor at x=10 with width 16 gives left=28.
        int left = anchor.getX() + size + 2;
        int top = anchor.getY();
        // Inside a container screen the limit stops 2 pixels before the container's left edge.
        // Elsewhere it is the scaled window width.
        int right = mc.screen instanceof AbstractContainerScreen<?> s
            ? s.getGuiLeft() - 2 : mc.getWindow().getGuiScaledWidth();
        // For example, left=28, size=16 and right=40 give 44 > 40, so there is no room. A zero
        // width, or neither overlay button visible, also clears the flag.
        lua$room = (bookmarkButton.isVisible() || historyButton.isVisible())
            && size > 0 && left + size <= right && top >= 0;
        IconButton b = lua$button();
        b.updateBounds(new ImmutableRect2i(left, top, size, anchor.getHeight()));
        // draw is called even when lua$room is false; the controller receives the flag only
        // through its supplier.
        b.draw(g, x, y, partial);
    }

    @Inject(method = "drawTooltips", at = @At("TAIL"))
    private void lua$tooltip(Minecraft mc, GuiGraphics g, int x, int y, CallbackInfo ci) {
        // Skipped when the button has not been built yet or the last layout had no room.
        if (lua$reload != null && lua$room) lua$reload.drawTooltips(g, x, y);
    }

    @Inject(method = "createInputHandler", at = @At("RETURN"), cancellable = true)
    private void lua$input(CallbackInfoReturnable<IUserInputHandler> ci) {
        // Wraps the reload button's handler and JEI's original handler into one combined handler,
        // so both are offered input.
        ci.setReturnValue(new CombinedInputHandler("LuaBookmarkReload",
            lua$button().createInputHandler(), ci.getReturnValue()));
    }
}
