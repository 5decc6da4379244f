/*
 * Replaces the JEI bookmark list with a fresh parse of its file on demand and returns a Portuguese
 * status message. It refuses while a save or a JEI startup job is pending. It reads the file
 * through BookmarkReloadFile, decoding entries with the list's own codec in a registry-aware JSON
 * context. setFromConfigFile is reached only after the read returns. Any IOException or
 * RuntimeException is logged, and the current list is left as it was.
 */
package dev.norrotix.mixin;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.norrotix.BookmarkFileAccess;
import dev.norrotix.BookmarkReloadAccess;
import dev.norrotix.BookmarkReloadFile;
import dev.norrotix.JeiStartupJobs;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import mezz.jei.gui.bookmarks.IBookmark;
import mezz.jei.gui.config.IBookmarkConfig;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.RegistryOps;

import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;

/** Reloads JEI's bookmark list from its file, keeping the current list if anything fails. */
@Pseudo
@Mixin(targets = "mezz.jei.gui.bookmarks.BookmarkList", remap = false)
public abstract class JeiBookmarkListReloadMixin implements BookmarkReloadAccess {
    @Shadow @Final private IBookmarkConfig bookmarkConfig;
    @Shadow @Final private RegistryAccess registryAccess;
    @Shadow @Final private Codec<IBookmark> bookmarkCodec;
    @Shadow public abstract void setFromConfigFile(List<IBookmark> bookmarks);

    @Override public boolean lua$bookmarkSavePending() {
        // A config that does not implement BookmarkFileAccess is reported as busy, so the cast in
        // lua$reloadBookmarks is only reached when it holds.
        return !(bookmarkConfig instanceof BookmarkFileAccess access)
            || access.lua$savePending() || JeiStartupJobs.pending();
    }

    @Override public String lua$reloadBookmarks() {
        if (lua$bookmarkSavePending()) return "Aguarde o JEI terminar de salvar ou carregar.";
        Optional<Path> file = ((BookmarkFileAccess) bookmarkConfig).lua$file();
        if (file.isEmpty()) return "Nenhum arquivo de favoritos disponível nesta sessão.";
        try {
            // RegistryOps carries the registry access into decoding, so registry-backed values in
            // the JSON can be resolved.
            RegistryOps<JsonElement> ops = registryAccess.createSerializationContext(JsonOps.INSTANCE);
            // A codec failure becomes an IllegalArgumentException rather than a silently dropped
            // entry.
            List<IBookmark> loaded = BookmarkReloadFile.read(file.get(),
                e -> bookmarkCodec.parse(ops, e).result()
                    .orElseThrow(() -> new IllegalArgumentException("Favorito não pôde ser resolvido.")));
            // Runs only after the whole read succeeds, so a failed read never replaces the
            // existing list.
            setFromConfigFile(loaded);
            return "Favoritos recarregados: " + loaded.size();
        } catch (IOException | RuntimeException failure) {
            LoggerFactory.getLogger("Lua Performance").warn("Bookmark reload failed; previous list preserved", failure);
            return "Não foi possível recarregar. Favoritos anteriores preservados.";
        }
    }
}
