package dev.norrotix;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

// SKELETON
public final class ConfigMigration {
    public static void load(Path configDir, Properties properties) throws IOException {}
}
