// Stand-in for Sodium 0.8's config API: ModOptionsBuilder, one mod's entry and its pages.
package net.caffeinemc.mods.sodium.api.config.structure;

public interface ModOptionsBuilder {
    ModOptionsBuilder setName(String name);

    ModOptionsBuilder addPage(PageBuilder page);
}
