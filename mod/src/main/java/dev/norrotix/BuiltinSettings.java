package dev.norrotix;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;

import com.google.gson.Gson;

/** Settings of the built-in modules that replace other mods. */
public final class BuiltinSettings {
    /** The built-in interface-group layout as a JSON object; built on first use and kept. */
    public static final Supplier<String> groupSnapshot = () -> Groups.JSON;

    private BuiltinSettings() { }

    /** Copies, where absent, the values left in the config files of the replaced mods. */
    public static void importLegacy(Path configDir, Properties properties) throws IOException {
        VisualConfig.importToml(configDir.resolve("familiarringfix-client.toml"), properties);
        VisualConfig.importToml(configDir.resolve("bendylib.toml"), properties);
    }

    // The JVM initializes this class once, on the first get().
    private static final class Groups {
        static final String JSON;

        static {
            Map<String, List<String>> groups = new LinkedHashMap<>();
            groups.put("hud", List.of("hotbar", "health", "food", "experience"));
            groups.put("chat", List.of("chat"));
            groups.put("overlays", List.of("bossbar", "scoreboard"));
            JSON = new Gson().toJson(groups);
        }
    }
}
