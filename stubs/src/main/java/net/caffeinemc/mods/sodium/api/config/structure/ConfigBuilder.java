// Stand-in for Sodium 0.8's config API: ConfigBuilder, handed to entry points to register pages.
package net.caffeinemc.mods.sodium.api.config.structure;

public interface ConfigBuilder {
    ModOptionsBuilder registerOwnModOptions();

    ExternalPageBuilder createExternalPage();
}
