// Stand-in for Sodium 0.8's config API: ConfigEntryPointForge.
package net.caffeinemc.mods.sodium.api.config;

public class ConfigEntryPointForge {
}
