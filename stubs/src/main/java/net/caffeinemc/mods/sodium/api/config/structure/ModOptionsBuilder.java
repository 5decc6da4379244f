// Stand-in for Sodium 0.8's config API: ModOptionsBuilder.
package net.caffeinemc.mods.sodium.api.config.structure;

public class ModOptionsBuilder {
}
