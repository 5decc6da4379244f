/*
 * Registers this mod's options with Sodium's config API as two external pages under the name "Lua
 * Performance". One page opens PatchConfigScreen and the other opens the TV reload screen. The
 * annotation names this entry point for the loader.
 */
package dev.norrotix;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.ConfigEntryPointForge;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

@ConfigEntryPointForge("luaperformance")
public final class Sodium08Integration implements ConfigEntryPoint {
    @Override
    public void registerConfigLate(final ConfigBuilder builder) {
        // Nothing is registered unless OptionalTargets allows this integration.
        if (!OptionalTargets.allows("Sodium08Integration")) {
            return;
        }
        final ModOptionsBuilder options = builder.registerOwnModOptions()
                .setName("Lua Performance")
                .addPage(builder.createExternalPage()
                        .setName(Component.literal("Configurações e perfis"))
                        .setScreenConsumer(parent -> Minecraft.getInstance().setScreen(new PatchConfigScreen(parent))));
        options.addPage(builder.createExternalPage()
                .setName(Component.literal("Recarregar TVs / Watermedia"))
                .setScreenConsumer(TvVideoSettings::open));
    }
}
