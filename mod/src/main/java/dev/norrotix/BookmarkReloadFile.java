/*
 * Reads and decodes a bookmark JSON file under fixed size and count limits. The text must be an
 * array whose first element is an object with "version" equal to "2"; each later element goes
 * through the caller's decoder. Every runtime parse or decode failure becomes an IOException, so
 * callers catch one exception type and can keep their current list.
 */
package dev.norrotix;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public final class BookmarkReloadFile {
    /**
     * 1 MiB, 1,048,576 bytes.
     */
    public static final int MAX_BYTES = 1 << 20;
    public static final int MAX_ENTRIES = 16_384;

    public static <T> List<T> read(Path file, Function<JsonElement, T> decoder) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            // Reading at most one byte past the limit detects an oversized file without loading it
            // whole; exactly 1,048,576 bytes passes, 1,048,577 is rejected.
            byte[] bytes = in.readNBytes(MAX_BYTES + 1);
            if (bytes.length > MAX_BYTES) throw new IOException("Arquivo de favoritos muito grande.");
            return decode(new String(bytes, StandardCharsets.UTF_8), decoder);
        }
    }

    public static <T> List<T> decode(String text, Function<JsonElement, T> decoder) throws IOException {
        // The IOExceptions thrown inside this block are not RuntimeExceptions, so they propagate
        // with their own messages rather than being rewrapped.
        try {
            JsonArray array = JsonParser.parseString(text).getAsJsonArray();
            // The header must be present, be an object and carry version "2"; an empty array or
            // any other version is rejected before any entry is decoded.
            if (array.isEmpty() || !array.get(0).isJsonObject()
                    || !array.get(0).getAsJsonObject().has("version")
                    || !array.get(0).getAsJsonObject().get("version").getAsString().equals("2")) {
                throw new IOException("Formato de favoritos incompatível.");
            }
            // The header is not counted, so an array of 16,385 elements is still accepted.
            if (array.size() - 1 > MAX_ENTRIES) throw new IOException("Favoritos demais para recarregar.");
            List<T> result = new ArrayList<>(array.size() - 1);
            // A null from the decoder throws NullPointerException, which the catch turns into an
            // IOException like any other bad entry; an exception stops the loop, so no partial
            // list is returned.
            for (int i = 1; i < array.size(); i++) result.add(Objects.requireNonNull(decoder.apply(array.get(i))));
            return result;
        } catch (RuntimeException failure) {
            throw new IOException("Arquivo de favoritos inválido; lista anterior preservada.", failure);
        }
    }

    private BookmarkReloadFile() {}
}
