package dev.norrotix;

// SKELETON
public final class SettingsDescriptions {
    public static SettingsCatalog.Option describe(SettingsCatalog.Option option) { return option; }
}
