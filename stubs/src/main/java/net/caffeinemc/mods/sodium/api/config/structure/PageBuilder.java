// Stand-in for Sodium 0.8's config API: PageBuilder, any page a mod entry can hold.
package net.caffeinemc.mods.sodium.api.config.structure;

public interface PageBuilder {
}
