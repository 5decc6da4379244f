package dev.norrotix;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** The option rows of the settings screen: a tab's options, or the matches of a search. */
public final class OptionSearch {
    /** Edited on its own screen (InterfaceGroupsScreen); "{}" stands for the built-in layout. */
    private static final SettingsCatalog.Option GROUPS = new SettingsCatalog.Option(4, "gnetumGroups", "Grupos da interface Gnetum", "{}", -1,
            "Define em JSON como os elementos da interface são agrupados pelo Gnetum.");
    private static final Pattern MINIMUM = Pattern.compile("Mínimo:\\s*(\\d[\\d.]*)");

    private OptionSearch() { }

    /** Blank query: the tab's options in catalogue order; else every option whose label or key contains it. */
    public static List<SettingsCatalog.Option> find(int tab, String query) {
        String needle = query.toLowerCase(Locale.ROOT);
        return Stream.concat(SettingsCatalog.ALL.stream(), Stream.of(GROUPS))
                .filter(o -> query.isBlank() ? o.tab() == tab
                        : o.label().toLowerCase(Locale.ROOT).contains(needle) || o.key().toLowerCase(Locale.ROOT).contains(needle))
                .toList();
    }

    /** The lower bound stated as "Mínimo: N" in the help text (dots as thousands separators), else 0. */
    public static int minimum(SettingsCatalog.Option option) {
        Matcher matcher = MINIMUM.matcher(option.help());
        return matcher.find() ? Integer.parseInt(matcher.group(1).replace(".", "")) : 0;
    }
}
