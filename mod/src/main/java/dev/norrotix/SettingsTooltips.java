package dev.norrotix;

import net.minecraft.network.chat.Component;

// SKELETON
public final class SettingsTooltips {
    public static Component explanation(String title, String text) { return Component.literal(title); }
    public static Component protection() { return Component.empty(); }
    public static Component profile(PerformanceProfiles.Profile profile) { return Component.empty(); }
    public static Component option(SettingsCatalog.Option option) { return Component.empty(); }
}
