package dev.norrotix;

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

// SKELETON
public final class PhasedJeiStartup {
    public PhasedJeiStartup(StartData data, List<IModPlugin> plugins, VanillaPlugin vanillaPlugin, ConfigManager configManager,
                            ColorNameConfig colorNameConfig, ModIdFormatConfig modIdFormatConfig,
                            RecipeCategorySortingConfig recipeCategorySortingConfig, JeiClientConfigs jeiClientConfigs,
                            List<IStopCallback> stopCallbacks, Runnable stop) {}
}
