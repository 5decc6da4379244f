package dev.norrotix;

import java.util.List;

// SKELETON
public final class OptionSearch {
    public static List<SettingsCatalog.Option> find(int tab, String query) { return List.of(); }
    public static int minimum(SettingsCatalog.Option option) { return 0; }
}
