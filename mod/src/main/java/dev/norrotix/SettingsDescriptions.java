package dev.norrotix;

/** Fills in the help text of catalogue entries that were declared without one. */
public final class SettingsDescriptions {
    private SettingsDescriptions() { }

    /** Keeps a given help text; an empty one gets a short line built from the option's kind and label. */
    public static SettingsCatalog.Option describe(SettingsCatalog.Option option) {
        if (!option.help().isEmpty()) return option;
        String help = option.toggle() ? "Liga ou desliga: " + option.label() + "."
                : option.text() ? "Texto livre para: " + option.label() + "."
                : "Valor de " + option.label() + ", até " + option.maximum() + ".";
        return new SettingsCatalog.Option(option.tab(), option.key(), option.label(), option.initial(), option.maximum(), help);
    }
}
