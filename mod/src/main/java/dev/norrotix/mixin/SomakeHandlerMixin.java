/*
 * Hooks Somake's client network handler. Once its class initializes, its static browser and
 * overlay lists are handed to SomakeMenuLifecycle. A browser open is refused with a notice when
 * SomakeBrowserSafety disallows it for the current MCEF state. Otherwise the open runs inside a
 * begin/end bracket that tags it with the browser type while lifecycle tracking is on. After each
 * overlay tick, tracked entries are pruned.
 */
package dev.norrotix.mixin;

import com.cinemamod.mcef.MCEF;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.norrotix.SomakeBrowserSafety;
import dev.norrotix.SomakeMenuLifecycle;
import dev.norrotix.NorroTix;

import java.util.List;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hooks Somake's browser and overlay handling into the menu lifecycle tracking. */
@Pseudo
@Mixin(targets = "net.somake.menus.network.ClientHandler", remap = false)
public abstract class SomakeHandlerMixin {
    @Shadow @Final private static List<?> openBrowsers;
    @Shadow @Final private static List<?> activeOverlays;

    /**
     * Injected at the end of the static initializer, so both lists are already assigned when
     * registered.
     */
    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void norrotix$register(CallbackInfo ci) {
        SomakeMenuLifecycle.register(openBrowsers, activeOverlays);
    }

    @WrapMethod(method = "handleOpenBrowser(Ljava/lang/String;IIIILjava/lang/String;Ljava/lang/String;)V")
    private static void norrotix$open(String url, int x1, int y1, int x2, int y2, String type,
                                               String volume, Operation<Void> original) {
        if (!SomakeBrowserSafety.mayCreate(MCEF.isInitialized())) {
            SomakeBrowserSafety.unavailableNotice();
            return;
        }
        // initialize runs before somakeBrowserLifecycle is read, as in the screen mixin.
        NorroTix.initialize();
        // With tracking off an empty type is passed. begin returns the prior value, which end
        // later restores.
        int previous = SomakeMenuLifecycle.begin(NorroTix.somakeBrowserLifecycle ? type : "");
        try {
            original.call(url, x1, y1, x2, y2, type, volume);
        } finally {
            SomakeMenuLifecycle.end(previous);
        }
    }

    @Inject(method = "tickOverlays()V", at = @At("RETURN"))
    private static void norrotix$prune(CallbackInfo ci) {
        if (NorroTix.somakeBrowserLifecycle) SomakeMenuLifecycle.prune();
    }
}
