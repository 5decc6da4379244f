package dev.norrotix;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.Supplier;

// SKELETON
public final class BuiltinSettings {
    public static final Supplier<String> groupSnapshot = () -> "{}";
    public static void importLegacy(Path configDir, Properties properties) throws IOException {}
}
