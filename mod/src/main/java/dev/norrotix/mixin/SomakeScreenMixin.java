/*
 * Guards Somake's MCEF browser screen. When a browser may not be created, init falls back to a
 * bare Screen init. While MCEF is uninitialized, tick and input are skipped and render shows only
 * a centered notice. Escape closes the screen whenever SomakeBrowserSafety.escapeCloses allows it.
 * The screen implements SomakeBrowserState so SomakeMenuLifecycle can query and dispose its
 * browser. Its removed and onClose report to that tracker, and with tracking on, audio and overlay
 * browsers are disposed directly instead of running Somake's close.
 */
package dev.norrotix.mixin;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.norrotix.SomakeBrowserSafety;
import dev.norrotix.SomakeBrowserState;
import dev.norrotix.SomakeMenuLifecycle;
import dev.norrotix.NorroTix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Keeps Somake's browser screen safe to open, use and close when MCEF is not initialized. */
@Pseudo
@Mixin(targets = "net.somake.menus.gui.BrowserScreen", remap = false)
public abstract class SomakeScreenMixin extends Screen implements SomakeBrowserState {
    @Shadow private MCEFBrowser browser;
    @Shadow @Final private String type;
    @Shadow private boolean isPageLoaded;
    @Shadow private int ticks;
    @Shadow private int ticksCarregado;

    protected SomakeScreenMixin(Component title) {
        super(title);
    }

    @WrapMethod(method = "init()V")
    private void lua$safeInit(Operation<Void> original) {
        // super.init sets up only the base Screen and skips Somake's init, which leaves browser
        // unset.
        if (!SomakeBrowserSafety.mayCreate(MCEF.isInitialized())) {
            super.init();
            return;
        }
        original.call();
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void lua$escape(int key, int scan, int modifiers, CallbackInfoReturnable<Boolean> ci) {
        // Checked before the MCEF state so Escape still closes the screen when MCEF is down. The
        // screen-equality test limits this to the active screen.
        if (minecraft != null && SomakeBrowserSafety.escapeCloses(key, minecraft.screen == this)) {
            onClose();
            ci.setReturnValue(true);
        } else if (!MCEF.isInitialized()) {
            // Other keys are reported as unhandled while MCEF is uninitialized.
            ci.setReturnValue(false);
        }
    }

    /** Skips the screen's tick while MCEF is unavailable. */
    @WrapMethod(method = "tick()V")
    private void lua$safeTick(Operation<Void> original) {
        if (MCEF.isInitialized()) original.call();
    }

    /** Ignores the other user-input entry points while MCEF is unavailable. */
    @Inject(method = {"mouseClicked", "mouseReleased", "mouseScrolled", "keyReleased", "charTyped"},
        at = @At("HEAD"), cancellable = true)
    private void lua$safeInput(CallbackInfoReturnable<Boolean> ci) {
        if (!MCEF.isInitialized()) ci.setReturnValue(false);
    }

    @WrapMethod(method = "render")
    private void lua$unavailable(GuiGraphics graphics, int mouseX, int mouseY, float partial,
                                 Operation<Void> original) {
        if (!MCEF.isInitialized()) {
            if (minecraft != null && minecraft.screen == this) {
                // Shown only while this screen is current, centered in the window.
                graphics.drawCenteredString(font, "Menu indisponível — Esc para voltar", width / 2, height / 2, 0xFFFFBB66);
            }
            return;
        }
        original.call(graphics, mouseX, mouseY, partial);
        // Drawn after Somake's render, 25 pixels above the bottom, while the page is unloaded or
        // no browser exists.
        if (minecraft != null && minecraft.screen == this && (!isPageLoaded || browser == null)) {
            graphics.drawCenteredString(font, "Carregando menu... Esc para voltar", width / 2, height - 25, 0xFFFFFFFF);
        }
    }

    @Override public boolean hasLiveBrowser() { return browser != null; }
    @Override public String browserKind() { return type; }

    @Override
    public void disposeBrowser() {
        MCEFBrowser old = browser;
        // The field and counters are reset before closing. close is only called while MCEF reports
        // initialized.
        browser = null; isPageLoaded = false; ticks = 0; ticksCarregado = 0;
        if (old != null && MCEF.isInitialized()) old.close();
    }

    @Override
    public void removed() {
        // The base removal runs first; the lifecycle tracker is told afterwards, and only when
        // tracking is on.
        super.removed();
        NorroTix.initialize();
        if (NorroTix.somakeBrowserLifecycle) SomakeMenuLifecycle.removed(this);
    }

    @WrapMethod(method = "onClose()V")
    private void norrotix$close(Operation<Void> original) {
        // On the unavailable path, state is reset without closing any browser object, and the
        // screen closes only if it is current.
        if (SomakeBrowserSafety.unavailable(MCEF.isInitialized(), browser != null)) {
            browser = null; isPageLoaded = false; ticks = 0; ticksCarregado = 0;
            if (minecraft != null && minecraft.screen == this) super.onClose();
            return;
        }
        NorroTix.initialize();
        // Type matching ignores case. Other types, or tracking off, fall through to Somake's own
        // onClose.
        if (NorroTix.somakeBrowserLifecycle
                && ("audio".equalsIgnoreCase(type) || "overlay".equalsIgnoreCase(type))) {
            disposeBrowser();
            if (minecraft != null && minecraft.screen == this) super.onClose();
        } else original.call();
    }
}
