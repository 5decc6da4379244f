/*
 * Accessor for a pending bookmark save and reloading bookmarks.
 */
package dev.norrotix;

public interface BookmarkReloadAccess {
    boolean lua$bookmarkSavePending();
    String lua$reloadBookmarks();
}
