// Stand-in for Sodium 0.8's config API: ConfigEntryPointForge, marks a mod's entry point on NeoForge.
package net.caffeinemc.mods.sodium.api.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigEntryPointForge {
    String value();
}
