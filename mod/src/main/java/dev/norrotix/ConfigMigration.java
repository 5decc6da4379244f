package dev.norrotix;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Reads the saved settings over the built-in defaults already in the given properties. */
public final class ConfigMigration {
    private ConfigMigration() { }

    public static void load(Path configDir, Properties properties) throws IOException {
        Path file = configDir.resolve("luaperformance.properties");
        if (!Files.exists(file)) return;
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(in);
        }
    }
}
