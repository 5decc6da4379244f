package dev.norrotix;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

// SKELETON
public final class ConfigStore {
    public static void write(Path file, Properties properties) throws IOException {}
}
