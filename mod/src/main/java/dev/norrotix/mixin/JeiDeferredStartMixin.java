/*
 * Postpones JEI startup while the client is in a world. The start call is intercepted and, when
 * either deferral setting is on, the starter's state is packaged into a PhasedJeiStartup supplier
 * and handed to JeiStartupJobs with the server connection and the manual flag; otherwise start
 * runs as normal. Any call to stop clears JeiStartupJobs.
 */
package dev.norrotix.mixin;

import dev.norrotix.ExtraSettings;
import dev.norrotix.JeiStartupJobs;
import dev.norrotix.PhasedJeiStartup;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.common.config.ConfigManager;
import mezz.jei.common.config.JeiClientConfigs;
import mezz.jei.library.config.ColorNameConfig;
import mezz.jei.library.config.ModIdFormatConfig;
import mezz.jei.library.config.RecipeCategorySortingConfig;
import mezz.jei.library.plugins.vanilla.VanillaPlugin;
import mezz.jei.library.startup.IStopCallback;
import mezz.jei.library.startup.StartData;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "mezz.jei.library.startup.JeiStarter", remap = false)
public abstract class JeiDeferredStartMixin {
    /**
     * These final fields are read through shadows and passed unchanged to the phased startup, so
     * it works on the same data, plugins and configs the original start would use.
     */
    @Shadow @Final
    private StartData data;
    @Shadow @Final
    private List<IModPlugin> plugins;
    @Shadow @Final
    private VanillaPlugin vanillaPlugin;
    @Shadow @Final
    private ConfigManager configManager;
    @Shadow @Final
    private ColorNameConfig colorNameConfig;
    @Shadow @Final
    private ModIdFormatConfig modIdFormatConfig;
    @Shadow @Final
    private RecipeCategorySortingConfig recipeCategorySortingConfig;
    @Shadow @Final
    private JeiClientConfigs jeiClientConfigs;
    @Shadow @Final
    private List<IStopCallback> stopCallbacks;

    @Shadow public abstract void stop();

    // While connected to a world, JEI startup is handed to a phased job instead of running at once.
    @Inject(method = "start()V", at = @At("HEAD"), cancellable = true)
    private void norrotix$defer(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // The && binds first, so this returns and lets the original start run when both settings
        // are off, no level is loaded or there is no connection; with deferred on, manual off, a
        // level and a connection, execution goes on to deferral.
        if (!ExtraSettings.jeiDeferredStartup && !ExtraSettings.jeiManualStartup
                || mc.level == null || mc.getConnection() == null) return;
        // A supplier is passed rather than an instance, so the PhasedJeiStartup is only built when
        // JeiStartupJobs invokes it.
        JeiStartupJobs.defer(() -> new PhasedJeiStartup(
                        this.data,
                        this.plugins,
                        this.vanillaPlugin,
                        this.configManager,
                        this.colorNameConfig,
                        this.modIdFormatConfig,
                        this.recipeCategorySortingConfig,
                        this.jeiClientConfigs,
                        this.stopCallbacks,
                        this::stop
                ),
                mc.getConnection(),
                ExtraSettings.jeiManualStartup
        );
        ci.cancel();
    }

    @Inject(method = "stop()V", at = @At("HEAD"))
    private void norrotix$cancel(CallbackInfo ci) {
        JeiStartupJobs.clear();
    }
}
