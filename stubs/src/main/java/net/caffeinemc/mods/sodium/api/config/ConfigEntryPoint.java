// Stand-in for Sodium 0.8's config API: ConfigEntryPoint.
package net.caffeinemc.mods.sodium.api.config;

public interface ConfigEntryPoint {
}
