/*
 * Tests the staged JEI start, the spread-out ingredient indexing and the bookmark reload.
 * PhasedJeiStartup advances one phase per next() call, and JeiStartupJobs.frame drives it once a
 * deferred start is allowed on its own connection. JeiIndexJobs adds ingredients a few at a time
 * per tick within ExtraSettings.jeiIndexBudgetMillis. The bookmark mixins are subclassed here with
 * their shadowed fields set by reflection, and BookmarkReloadFile checks the header and the size
 * and entry limits. JeiStartupJobs, JeiIndexJobs and ExtraSettings keep static state between
 * tests, so tests set what they rely on and call clear or cancel to reset.
 */
package dev.norrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import dev.norrotix.mixin.JeiBookmarkFileMixin;
import dev.norrotix.mixin.JeiBookmarkListReloadMixin;
import dev.norrotix.mixin.JeiBookmarkReloadButtonMixin;
import dev.norrotix.mixin.JeiDelayedSaveAccessor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import mezz.jei.api.IModPlugin;
import mezz.jei.common.Internal;
import mezz.jei.common.config.ConfigManager;
import mezz.jei.common.config.JeiClientConfigs;
import mezz.jei.common.util.DeduplicatingRunner;
import mezz.jei.gui.bookmarks.BookmarkList;
import mezz.jei.gui.bookmarks.IBookmark;
import mezz.jei.gui.config.IBookmarkConfig;
import mezz.jei.gui.ingredients.IngredientFilter;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.library.config.ColorNameConfig;
import mezz.jei.library.config.ModIdFormatConfig;
import mezz.jei.library.config.RecipeCategorySortingConfig;
import mezz.jei.library.plugins.vanilla.VanillaPlugin;
import mezz.jei.library.startup.IStopCallback;
import mezz.jei.library.startup.StartData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.StandInClient;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.RegistryAccess;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class JeiTest {
    @TempDir
    Path dir;

    /**
     * Builds a start over one plugin with three ingredients, "a", "b" and "c". Callbacks collects
     * the stop callbacks registered during the phases, and stop is the Runnable passed to the
     * start.
     */
    private static PhasedJeiStartup startup(List<IStopCallback> callbacks, Runnable stop) {
        VanillaPlugin vanilla = new VanillaPlugin(List.of("a", "b", "c"));
        List<IModPlugin> plugins = List.of(vanilla);
        return new PhasedJeiStartup(new StartData(plugins, null), plugins, vanilla, new ConfigManager(), new ColorNameConfig(),
                new ModIdFormatConfig(), new RecipeCategorySortingConfig(), new JeiClientConfigs(), callbacks, stop);
    }

    @Test
    void manualStartWaitsForTheButtonThenRunsAPhasePerFrame() throws Exception {
        // With incremental search off, the filter is filled during the start phases instead of by
        // index jobs.
        ExtraSettings.jeiIncrementalSearch = false;
        StandInClient client = StandInClient.start(dir, List.of("jei:19.51.0"));
        client.command("join");
        assertFalse(client.command("open pause").contains("Carregar JEI"));
        // The load button appears on the inventory screen, while the pause screen has none.
        assertTrue(client.command("open inventory").contains("[0] Button \"Carregar JEI\"\n"));
        // No progress overlay appears before the button is pressed, so the start is waiting.
        assertFalse(client.command("frame").contains("overlay:"));
        client.command("click 0");
        StringBuilder frames = new StringBuilder();
        // One frame per phase, PHASES frames in all, runs the start to completion.
        for (int i = 0; i < PhasedJeiStartup.PHASES; i++) frames.append(client.command("frame"));
        assertTrue(frames.indexOf("overlay: JEI: carregando 3/7") > 0, frames::toString);
        assertTrue(frames.indexOf("Carregar JEI") < 0);
        assertFalse(JeiStartupJobs.pending());
        // All 1000 ingredients are in the filter once the phases end.
        assertEquals(1000, ((IngredientFilter) Internal.getRuntime().ingredientFilter()).size());
        client.command("leave");
        // Leaving the world removes the JEI runtime.
        assertNull(Internal.getRuntime());
        // A start dropped while waiting takes its button away.
        client.command("join");
        client.command("open creative");
        // Cancelling a start that is still waiting removes the button from the open screen and
        // keeps it off later screens.
        JeiStartupJobs.cancel();
        assertFalse(client.command("frame").contains("Carregar JEI"));
        assertFalse(client.command("open inventory").contains("Carregar JEI"));
    }

    @Test
    void startRunsOnlyWhenReadyOnItsConnectionUntilDropped() {
        ClientPacketListener own = new ClientPacketListener(), other = new ClientPacketListener();
        AtomicInteger built = new AtomicInteger();
        // False as the third argument makes the start run without the button.
        JeiStartupJobs.defer(() -> { built.incrementAndGet(); return null; }, own, false);
        // A frame on another connection is ignored, and a frame with false does not advance the
        // start. Either way the start stays queued at 0/7.
        JeiStartupJobs.frame(other, true);
        JeiStartupJobs.frame(own, false);
        assertEquals("JEI: carregando 0/7", JeiStartupJobs.progress());
        JeiStartupJobs.cancel();
        // After cancel, frames do nothing and progress is empty.
        JeiStartupJobs.frame(own, true);
        assertEquals("", JeiStartupJobs.progress());
        // True as the third argument makes the start wait for the button, so a ready frame builds
        // nothing and both flags stay true.
        JeiStartupJobs.defer(() -> { built.incrementAndGet(); return null; }, own, true);
        JeiStartupJobs.frame(own, true);
        assertEquals(0, built.get());
        assertTrue(JeiStartupJobs.waiting() && JeiStartupJobs.pending());
        // clear drops the waiting start, so both flags end false.
        JeiStartupJobs.clear();
        assertFalse(JeiStartupJobs.waiting() || JeiStartupJobs.pending());
    }

    @Test
    void failingPhaseStopsThroughTheStarter() {
        new Minecraft();
        ClientPacketListener connection = new ClientPacketListener();
        AtomicInteger stops = new AtomicInteger();
        // A phase fails here and the starter calls stop exactly once. The job is dropped and no
        // runtime is left.
        JeiStartupJobs.defer(() -> startup(new ArrayList<>(), stops::incrementAndGet), connection, false);
        JeiStartupJobs.frame(connection, true);
        assertEquals(1, stops.get());
        assertFalse(JeiStartupJobs.pending());
        assertNull(Internal.getRuntime());
    }

    @Test
    void incrementalSearchIsHandedToIndexJobs() throws Exception {
        StandInClient.start(dir, List.of()).command("join");
        ExtraSettings.jeiIncrementalSearch = true;
        List<IStopCallback> callbacks = new ArrayList<>();
        PhasedJeiStartup startup = startup(callbacks, null);
        // The first PHASES − 1 calls return false and the last returns true.
        for (int i = 1; i < PhasedJeiStartup.PHASES; i++) assertFalse(startup.next());
        assertTrue(startup.next());
        // The start registers two stop callbacks.
        assertEquals(2, callbacks.size());
        IngredientFilter filter = (IngredientFilter) Internal.getRuntime().ingredientFilter();
        // With incremental search on, the three ingredients go to index jobs and the filter starts
        // empty.
        assertEquals("JEI: indexando 0/3", JeiIndexJobs.progress());
        // One tick on the world's own connection adds all three and clears the progress.
        JeiIndexJobs.tick(Minecraft.getInstance().getConnection());
        assertEquals(3, filter.size());
        assertEquals("", JeiIndexJobs.progress());
    }

    @Test
    void indexTickRunsWithinTheBudgetOnItsConnection() {
        ClientPacketListener own = new ClientPacketListener();
        List<String> added = new ArrayList<>();
        // With a 1 ms budget and each add busy-waiting 2 ms, the budget is spent after "x", so a
        // tick adds one item.
        ExtraSettings.jeiIndexBudgetMillis = 1;
        JeiIndexJobs.start(own, List.of("x", "y", "z"), e -> {
            added.add(e);
            for (long start = System.nanoTime(); System.nanoTime() - start < 2_000_000; ) { }
        });
        // A tick on a different connection adds nothing.
        JeiIndexJobs.tick(new ClientPacketListener());
        JeiIndexJobs.tick(own);
        assertEquals(List.of("x"), added);
        assertEquals("JEI: indexando 1/3", JeiIndexJobs.progress());
        JeiIndexJobs.clear();
        assertEquals("", JeiIndexJobs.progress());
    }

    // Bookmark mixins run as their woven targets would: subclasses with @Shadow fields set by reflection.
    private final List<List<IBookmark>> loaded = new ArrayList<>();
    /**
     * Shared as the file mixin's delayedSave. A test sets its future field to make a save look
     * pending.
     */
    private final Runner runner = new Runner();

    /**
     * Records compare by id, so the loaded lists can be checked with assertEquals.
     */
    record Mark(String id) implements IBookmark { }

    static final class Runner extends DeduplicatingRunner implements JeiDelayedSaveAccessor {
        /**
         * Reads DeduplicatingRunner's private future field by reflection for the accessor method.
         */
        @Override public Future<?> lua$future() { return (Future<?>) field(DeduplicatingRunner.class, "future", this, null); }
    }

    static final class Config extends JeiBookmarkFileMixin implements IBookmarkConfig { }

    /** BookmarkList as woven: it carries the list mixin's methods. */
    static final class WovenList extends BookmarkList implements BookmarkReloadAccess {
        private final BookmarkReloadAccess mixin;
        WovenList(BookmarkReloadAccess mixin) { this.mixin = mixin; }
        @Override public boolean lua$bookmarkSavePending() { return mixin.lua$bookmarkSavePending(); }
        @Override public String lua$reloadBookmarks() { return mixin.lua$reloadBookmarks(); }
    }

    /**
     * Turns a JSON object into a Mark from its "id" string. An object without "id" yields an error
     * result, so "{}" makes the reload fail.
     */
    private static final Codec<IBookmark> CODEC = new Codec<>() {
        @Override public <T> DataResult<IBookmark> parse(DynamicOps<T> ops, T input) {
            JsonElement id = ((JsonElement) input).getAsJsonObject().get("id");
            return id == null ? DataResult.error("sem id") : DataResult.success(new Mark(id.getAsString()));
        }
    };

    /** Reads the field, or sets it when value is not null. */
    private static Object field(Class<?> owner, String name, Object target, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // Null means read only, so this helper can never write null into a field.
            if (value != null) field.set(target, value);
            return field.get(target);
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException(failure);
        }
    }

    private static void call(Object target, String name, Object... args) throws Exception {
        // Every declared method with the name is invoked, private ones included. If no name
        // matches, nothing runs and no error is raised.
        for (Method method : JeiBookmarkReloadButtonMixin.class.getDeclaredMethods()) {
            method.setAccessible(true);
            if (method.getName().equals(name)) method.invoke(target, args);
        }
    }

    /**
     * Wires a list mixin to a file mixin rooted at the temp folder. setFromConfigFile only records
     * what it was given, so loaded shows each accepted reload.
     */
    private JeiBookmarkListReloadMixin list() {
        Config config = new Config();
        field(JeiBookmarkFileMixin.class, "jeiConfigurationDir", config, dir);
        field(JeiBookmarkFileMixin.class, "delayedSave", config, runner);
        JeiBookmarkListReloadMixin list = new JeiBookmarkListReloadMixin() {
            @Override public void setFromConfigFile(List<IBookmark> bookmarks) { loaded.add(bookmarks); }
        };
        field(JeiBookmarkListReloadMixin.class, "bookmarkConfig", list, config);
        field(JeiBookmarkListReloadMixin.class, "registryAccess", list, new RegistryAccess());
        field(JeiBookmarkListReloadMixin.class, "bookmarkCodec", list, CODEC);
        return list;
    }

    @Test
    void pressOnTheOverlayButtonReloadsTheWorldFileAndReportsTheCount() throws Exception {
        StandInClient client = StandInClient.start(dir, List.of());
        client.command("join");
        Files.createDirectories(dir.resolve("world"));
        // The file holds the version header followed by two entries.
        Files.writeString(dir.resolve("world/bookmarks.json"), "[{\"version\":\"2\"},{\"id\":\"a\"},{\"id\":\"b\"}]");
        JeiBookmarkReloadButtonMixin overlay = new JeiBookmarkReloadButtonMixin() { };
        field(JeiBookmarkReloadButtonMixin.class, "bookmarkList", overlay, new WovenList(list()));
        // The default handler returns false, so a true result below shows the mixin replaced it.
        CallbackInfoReturnable<IUserInputHandler> input = new CallbackInfoReturnable<>("createInputHandler", true, click -> false);
        call(overlay, "lua$input", input);
        assertTrue(input.getReturnValue().handleUserInput(() -> false));
        assertEquals(List.of(List.of(new Mark("a"), new Mark("b"))), loaded);
        // The reload reports its count as a "[barra]" message.
        assertTrue(client.dump().contains("message: [barra] Favoritos recarregados: 2"));
    }

    @Test
    void pendingSaveUnfinishedStartBadFileOrNoWorldKeepTheList() throws Exception {
        StandInClient client = StandInClient.start(dir, List.of());
        JeiBookmarkListReloadMixin list = list();
        // Before joining there is no bookmark file, and reload returns a notice without loading
        // anything.
        assertEquals("Nenhum arquivo de favoritos disponível nesta sessão.", list.lua$reloadBookmarks());
        client.command("join");
        CompletableFuture<Void> save = new CompletableFuture<>();
        // An unfinished save future makes the button press refuse to reload.
        field(DeduplicatingRunner.class, "future", runner, save);
        assertFalse(new BookmarkReloadController(list, () -> true).onPress(() -> false));
        save.complete(null);
        // A queued JEI start also blocks reload with the wait message.
        JeiStartupJobs.defer(() -> null, null, false);
        assertEquals("Aguarde o JEI terminar de salvar ou carregar.", list.lua$reloadBookmarks());
        JeiStartupJobs.clear();
        Files.createDirectories(dir.resolve("world"));
        // A cut-off array and an entry without an id are both refused, and the earlier bookmarks
        // are kept.
        for (String text : List.of("[{\"version\":\"2\"},", "[{\"version\":\"2\"},{\"id\":\"a\"},{}]")) {
            Files.writeString(dir.resolve("world/bookmarks.json"), text);
            assertEquals("Não foi possível recarregar. Favoritos anteriores preservados.", list.lua$reloadBookmarks());
        }
        // No refused case reached setFromConfigFile.
        assertEquals(List.of(), loaded);
    }

    @Test
    void fileNeedsTheVersionHeaderAndStaysWithinSizeAndEntryLimits() throws Exception {
        // Header version "1" is refused with its own message.
        assertEquals("Formato de favoritos incompatível.", assertThrows(IOException.class,
                () -> BookmarkReloadFile.decode("[{\"version\":\"1\"}]", e -> e)).getMessage());
        // An array without the header is refused.
        assertThrows(IOException.class, () -> BookmarkReloadFile.decode("[]", e -> e));
        // An entry the decoder turns into null fails the whole file.
        assertThrows(IOException.class, () -> BookmarkReloadFile.decode("[{\"version\":\"2\"},1]", e -> null));
        // A header plus MAX_ENTRIES ",1" entries is just at the limit, and one more entry is
        // refused.
        String entries = "[{\"version\":\"2\"}" + ",1".repeat(BookmarkReloadFile.MAX_ENTRIES);
        assertEquals(BookmarkReloadFile.MAX_ENTRIES, BookmarkReloadFile.decode(entries + "]", e -> e).size());
        assertEquals("Favoritos demais para recarregar.", assertThrows(IOException.class,
                () -> BookmarkReloadFile.decode(entries + ",1]", e -> e)).getMessage());
        Path file = dir.resolve("bookmarks.json");
        // Spaces pad the file to exactly MAX_BYTES: entries.length() + 1 for "]" + MAX_BYTES −
        // entries.length() − 1. Every character is ASCII, so the character count equals the byte
        // count.
        Files.writeString(file, entries + "]" + " ".repeat(BookmarkReloadFile.MAX_BYTES - entries.length() - 1));
        assertEquals(BookmarkReloadFile.MAX_ENTRIES, BookmarkReloadFile.read(file, e -> e).size());
        // A single extra byte pushes the file past MAX_BYTES and gets it refused.
        Files.writeString(file, " ", StandardOpenOption.APPEND);
        assertEquals("Arquivo de favoritos muito grande.", assertThrows(IOException.class,
                () -> BookmarkReloadFile.read(file, e -> e)).getMessage());
    }
}
