package dev.norrotix;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Settings of the visual tabs (Blocos, Jogadores, Partículas) and the shared reading helpers. */
public final class VisualConfig {
    public static volatile boolean hidePlayers;
    public static volatile double playerDistanceSq = 64.0D * 64.0D;
    /** Counted per frame; NorroTix zeroes it once a frame. */
    public static int rendered;

    private VisualConfig() { }

    /** Imports the old performance-client.toml when it exists. */
    public static void migrate(Properties properties, Path toml) throws IOException {
        importToml(toml, properties);
    }

    /**
     * Copies the simple {@code key = value} lines of a TOML file whose keys are catalogue keys,
     * only where the properties lack them. Sections, comments and blank lines are skipped; quoted
     * strings lose their quotes. A missing file changes nothing.
     */
    static void importToml(Path toml, Properties properties) throws IOException {
        if (!Files.exists(toml)) return;
        for (String line : Files.readAllLines(toml, StandardCharsets.UTF_8)) {
            line = line.trim();
            int equals = line.indexOf('=');
            if (line.startsWith("#") || line.startsWith("[") || equals < 0) continue;
            String key = line.substring(0, equals).trim();
            String value = line.substring(equals + 1).trim();
            if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\""))
                value = value.substring(1, value.length() - 1);
            if (SettingsCatalog.ALL.stream().anyMatch(option -> option.key().equals(key)))
                properties.putIfAbsent(key, value);
        }
    }

    public static void defaults(Properties properties) {
        fill(properties, true);
    }

    /** Puts the catalogue's initial values the properties lack, for the visual tabs or the rest. */
    static void fill(Properties properties, boolean visual) {
        for (SettingsCatalog.Option option : SettingsCatalog.ALL)
            if ((option.tab() >= 1 && option.tab() <= 3) == visual) properties.putIfAbsent(option.key(), option.initial());
    }

    public static void apply(Properties properties, boolean master) {
        hidePlayers = master && Boolean.parseBoolean(properties.getProperty("hidePlayers"));
        double distance = number(properties, "playerDistance", 64, 0, 256);
        playerDistanceSq = distance * distance;
    }

    /** The trimmed whole number, or fallback when absent or not a number; then clamped into [min, max]. */
    public static int number(Properties properties, String key, int fallback, int min, int max) {
        int value;
        try {
            value = Integer.parseInt(properties.getProperty(key, "").trim());
        } catch (NumberFormatException invalid) {
            value = fallback;
        }
        return Math.clamp(value, min, max);
    }
}
