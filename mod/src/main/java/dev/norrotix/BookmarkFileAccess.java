/*
 * Accessor for a pending-save flag and an optional bookmark file path.
 */
package dev.norrotix;

import java.nio.file.Path;
import java.util.Optional;

public interface BookmarkFileAccess {
    boolean lua$savePending();
    Optional<Path> lua$file();
}
