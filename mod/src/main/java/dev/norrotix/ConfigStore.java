/*
 * Saves the given properties to a UTF-8 file, creating any missing parent folders first.
 */
package dev.norrotix;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Writes the settings file, creating its folder first. */
public final class ConfigStore {
    private ConfigStore() { }

    public static void write(Path file, Properties properties) throws IOException {
        // The path must have a parent folder; folders that already exist are left as they are.
        Files.createDirectories(file.getParent());
        try (Writer out = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            // store writes this comment as a header line and a timestamp line before the entries.
            properties.store(out, "Lua Performance");
        }
    }
}
