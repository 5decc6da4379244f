/*
 * Gives JEI's bookmark config object two extra queries through BookmarkFileAccess. One reports
 * whether its delayed-save runner still has an unfinished future. The other gives the per-world
 * bookmark file path. The reload mixin checks the pending flag before it asks for the file.
 */
package dev.norrotix.mixin;

import dev.norrotix.BookmarkFileAccess;

import java.nio.file.Path;
import java.util.Optional;
import java.util.concurrent.Future;

import mezz.jei.common.util.DeduplicatingRunner;
import mezz.jei.common.util.ServerConfigPathUtil;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;

/** Exposes JEI's bookmark file location and whether a delayed save is still running. */
@Pseudo
@Mixin(targets = "mezz.jei.gui.config.BookmarkJsonConfig", remap = false)
public abstract class JeiBookmarkFileMixin implements BookmarkFileAccess {
    @Shadow @Final private Path jeiConfigurationDir;
    @Shadow @Final private DeduplicatingRunner delayedSave;

    @Override public boolean lua$savePending() {
        Future<?> f = ((JeiDelayedSaveAccessor) delayedSave).lua$future();
        // A null future counts as no pending save. Otherwise a save is pending until the future
        // reports done.
        return f != null && !f.isDone();
    }

    @Override public Optional<Path> lua$file() {
        // Empty when getWorldPath gives no world folder; otherwise it is bookmarks.json inside
        // that folder.
        return ServerConfigPathUtil.getWorldPath(jeiConfigurationDir).map(p -> p.resolve("bookmarks.json"));
    }
}
