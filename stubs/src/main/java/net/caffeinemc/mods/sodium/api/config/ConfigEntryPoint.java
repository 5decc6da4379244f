// Stand-in for Sodium 0.8's config API: ConfigEntryPoint, a mod's hook that Sodium calls with its config builder.
package net.caffeinemc.mods.sodium.api.config;

import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;

public interface ConfigEntryPoint {
    void registerConfigLate(ConfigBuilder builder);
}
