/*
 * Adds a Lua Performance page to Sodium's options screen through the Sodium Options API event,
 * built from the catalogue options of tab 5. Each time the page list is built, a fresh settings
 * snapshot serves as the draft. Tick boxes and sliders read and write its string properties, and
 * Sodium's storage save hook writes the draft through ClientConfigActions.
 */
package dev.norrotix;

import java.io.IOException;
import java.util.Properties;

import com.google.common.collect.ImmutableList;

import net.caffeinemc.mods.sodium.client.gui.options.OptionGroup;
import net.caffeinemc.mods.sodium.client.gui.options.OptionImpl;
import net.caffeinemc.mods.sodium.client.gui.options.OptionPage;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlValueFormatter;
import net.caffeinemc.mods.sodium.client.gui.options.control.SliderControl;
import net.caffeinemc.mods.sodium.client.gui.options.control.TickBoxControl;
import net.caffeinemc.mods.sodium.client.gui.options.storage.OptionStorage;
import net.minecraft.network.chat.Component;

import org.slf4j.LoggerFactory;

import toni.sodiumoptionsapi.api.OptionGUIConstruction;

/** Sodium 0.6's settings get a page with the catalogue's "Vídeos" options. */
public final class NativeSodiumIntegration {
    public static void register() {
        // The callback runs each time the page list is built, so register must be called once and
        // before the screen opens, or the page is missing or added twice.
        OptionGUIConstruction.EVENT.register(pages -> {
            // One draft per opened screen, saved once after Sodium applies the changes.
            Properties draft = NorroTix.snapshot();
            OptionStorage<Properties> storage = new OptionStorage<>() {
                @Override public Properties getData() { return draft; }
                @Override public void save() {
                    try {
                        ClientConfigActions.save(draft);
                    } catch (IOException failure) {
                        // A failed save is only logged and not rethrown to Sodium.
                        LoggerFactory.getLogger("Lua Performance").warn("Cannot save settings from Sodium", failure);
                    }
                }
            };
            OptionGroup.Builder group = OptionGroup.createBuilder();
            for (SettingsCatalog.Option option : SettingsCatalog.ALL) {
                // Only tab 5 entries get a control; all the others are skipped.
                if (option.tab() != 5) continue;
                String key = option.key();
                Component name = Component.literal(option.label());
                // The slider minimum comes from OptionSearch, and that same value bounds the
                // stored number when it is read back.
                int min = OptionSearch.minimum(option);
                Component help = SettingsTooltips.option(option);
                // Toggles store true or false as text, and a missing key falls back to
                // option.initial() read the same way. Sliders step by 1, and their initial must be
                // an integer string because Integer.parseInt reads it.
                group.add(option.toggle()
                        ? OptionImpl.createBuilder(boolean.class, storage).setName(name).setTooltip(help)
                                .setControl(TickBoxControl::new).setBinding((p, value) -> p.setProperty(key, value.toString()),
                                        p -> Boolean.parseBoolean(p.getProperty(key, option.initial()))).build()
                        : OptionImpl.createBuilder(int.class, storage).setName(name).setTooltip(help)
                                .setControl(o -> new SliderControl(o, min, option.maximum(), 1, ControlValueFormatter.number()))
                                .setBinding((p, value) -> p.setProperty(key, value.toString()),
                                        p -> VisualConfig.number(p, key, Integer.parseInt(option.initial()), min, option.maximum())).build());
            }
            // All the options sit in one group on one page.
            pages.add(new OptionPage(Component.literal("Lua Performance"), ImmutableList.of(group.build())));
        });
    }

    private NativeSodiumIntegration() {}
}
