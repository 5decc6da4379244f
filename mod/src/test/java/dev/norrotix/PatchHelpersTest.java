/*
 * Exercises mixin handlers and helper classes without a running game by reaching into them with
 * reflection: set writes a declared field and call invokes a declared method, and both pick the
 * class through type. Mixin handlers get their inputs that way, and StandInClient supplies the
 * client, screen and chat that they act on. Tests cover the Somake browser-menu lifecycle, TV
 * volume changes sent through WaterVolumeWork.WORKER and LatestVolumeQueue, batching of Flywheel
 * light updates, shape-join reuse inside scopes, IdentityOperationCache eviction, the Armourer's
 * Workshop reload key and DenseValuesMap's removal and iteration rules.
 */
package dev.norrotix;

import static dev.norrotix.ShapeRebuildReuse.*;
import static net.minecraft.world.phys.shapes.BooleanOp.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.norrotix.mixin.FlywheelVisualLightInboxMixin;
import dev.norrotix.mixin.SomakeHandlerMixin;
import dev.norrotix.mixin.SomakeScreenMixin;
import dev.norrotix.mixin.WaterVolumeNativeMixin;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.main.StandInClient;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.shapes.ArrayVoxelShape;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CubeVoxelShape;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.watermedia.videolan4j.player.component.CallbackMediaPlayerComponent;

class PatchHelpersTest {
    /**
     * Passed as the wrapped original call where a handler is expected to skip it, so any call to
     * it fails the test.
     */
    private static final Operation<Void> NEVER = a -> fail();
    /**
     * A CallbackInfo that cannot be cancelled, for handlers whose cancellation the test never
     * checks.
     */
    private static final CallbackInfo CI = new CallbackInfo("x", false);
    /**
     * A Class rather than an instance, so type returns it as is and call invokes the handler's
     * static methods with a null receiver.
     */
    private static final Class<?> HANDLER = SomakeHandlerMixin.class;
    @TempDir
    Path dir;

    // Mixins run as woven: a Class target means static members, else an anonymous subclass.
    private static Class<?> type(Object target) { return target instanceof Class<?> c ? c : target.getClass().getSuperclass(); }

    /**
     * Private fields are written through setAccessible; for a static field the Class passed as
     * target is ignored by Field.set.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = type(target).getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Matches on the name only, taking the first declared method with that name, so args must fit
     * that method's parameters in count and type; boxed numbers are unboxed by invoke. A target
     * that is a Class gets a null receiver, so the method must be static.
     */
    private static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : type(target).getDeclaredMethods()) if (method.getName().equals(name)) {
            method.setAccessible(true);
            return method.invoke(target instanceof Class ? null : target, args);
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * The empty anonymous subclass lets type resolve to SomakeScreenMixin. The type string becomes
     * both the title and the type field. With browser true, the injected MCEFBrowser adds one to
     * closed[0] on each close, which is how tests count disposals.
     */
    private static SomakeScreenMixin screen(String type, int[] closed, boolean browser) throws Exception {
        SomakeScreenMixin screen = new SomakeScreenMixin(Component.literal(type)) { };
        set(screen, "type", type);
        if (browser) set(screen, "browser", new MCEFBrowser() { @Override public void close() { closed[0]++; } });
        return screen;
    }

    @Test
    void somakeMenusFollowTheLifecycle() throws Exception {
        var client = StandInClient.start(dir, List.of());
        client.command("join");
        set(MCEF.class, "initialized", false);
        // The handler's static lists are swapped for local ones, so the test can read and fill
        // them directly.
        List<Object> open = new ArrayList<>(), overlays = new ArrayList<>();
        set(HANDLER, "openBrowsers", open);
        set(HANDLER, "activeOverlays", overlays);
        call(HANDLER, "norrotix$register", CI);
        int[] closed = {0};
        var menu = screen("menu", closed, true);
        // Without MCEF: no browser, a notice, Escape closes; the browser is dropped, MCEF untouched.
        call(HANDLER, "norrotix$open", "u", 0, 0, 9, 9, "audio", "1", NEVER);
        assertTrue(client.dump().contains("[barra] Menu indisponível"));
        client.minecraft.setScreen(menu);
        call(menu, "lua$safeInit", NEVER);
        // 256 is the Escape key from the comment above; 65 is some other key. Only 256 is consumed
        // and clears client.minecraft.screen, so 65, tried first, leaves the menu shown for the
        // next iteration.
        for (int key : new int[] {65, 256}) {
            var handled = new CallbackInfoReturnable<Boolean>("keyPressed", true);
            call(menu, "lua$escape", key, 0, 0, handled);
            assertEquals(key == 256, handled.getReturnValue());
            assertEquals(key == 256, client.minecraft.screen == null);
        }
        // MCEF was off, so no browser was attached or closed.
        assertTrue(!menu.hasLiveBrowser() && closed[0] == 0);
        client.minecraft.setScreen(menu);
        call(menu, "norrotix$close", NEVER);
        assertNull(client.minecraft.screen);
        set(MCEF.class, "initialized", true);
        var other = screen("menu", closed, true);
        var audio = screen("audio", closed, true);
        open.add(other);
        // The overlay screen has no browser, unlike audio.
        overlays.addAll(List.of(audio, screen("overlay", closed, false)));
        // A menu removed while an audio browser opens keeps its browser; removed later, it is disposed.
        call(HANDLER, "norrotix$open", "u", 0, 0, 9, 9, "AUDIO", "1", (Operation<Void>) a -> { SomakeMenuLifecycle.removed(other); return null; });
        // other was removed while the audio browser was opening, so its browser is not closed yet.
        assertEquals(0, closed[0]);
        client.minecraft.setScreen(other);
        client.command("open none");
        // Replacing the shown screen disposes other's browser once and takes it off the open list.
        assertTrue(closed[0] == 1 && open.isEmpty());
        call(HANDLER, "norrotix$prune", CI);
        // Pruning drops the overlay screen without a browser and keeps audio.
        assertEquals(List.of(audio), overlays);
        // Logout disposes each browser once.
        open.add(audio);
        client.command("leave");
        // audio is in both open and overlays, yet closed goes from 1 to 2, a single close.
        assertTrue(closed[0] == 2 && open.isEmpty() && overlays.isEmpty());
    }

    @Test
    void tvVolumeGoesThroughTheWorker() throws Exception {
        // Turns on the async path that routes volume changes to the worker.
        ExtraSettings.waterAsyncVolume = true;
        var player = new WaterVolumeNativeMixin() { };
        var raw = new CallbackMediaPlayerComponent();
        set(player, "raw", raw);
        set(player, "lock", new ReentrantLock());
        var audio = raw.mediaPlayer().audio();
        var gate = new CountDownLatch(1);
        // A task that waits on gate keeps WORKER busy, so volume work queued behind it cannot run
        // yet.
        WaterVolumeWork.WORKER.execute(() -> { try { gate.await(); } catch (InterruptedException e) { } });
        for (int volume : new int[] {10, 20, 30}) assertEquals(true, call(player, "lua$volume", audio, volume));
        // 100 is the volume audio had before the three calls, so nothing has been applied.
        assertEquals(100, audio.volume());
        gate.countDown();
        // Waiting on an empty task queued after the release lets the earlier volume work finish
        // before the check.
        WaterVolumeWork.WORKER.submit(() -> { }).get();
        // 30 is the last of the three requests, so only the latest value reached the player.
        assertEquals(30, audio.volume());
    }

    @Test
    void latestVolumeQueueRules() {
        // Scheduled drains go into runs instead of running, so the test decides when each one
        // runs.
        var runs = new ArrayList<Runnable>();
        List<Object> applied = new ArrayList<>(), errors = new ArrayList<>();
        ReentrantLock lock = new ReentrantLock();
        // The setter throws unless the current thread holds lock, or when the volume is negative,
        // which checks that values are applied under the lock and that failures reach errors.
        var queue = new LatestVolumeQueue<String>(runs::add, lock, (target, volume) -> {
            if (!lock.isHeldByCurrentThread() || volume < 0) throw new IllegalStateException();
            applied.add(target + volume);
        }, errors::add);
        // The second request before a drain is accepted without scheduling another run and
        // replaces a1 as the pending value.
        assertTrue(queue.request("a", 1) && queue.request("b", 2) && runs.size() == 1);
        runs.removeFirst().run();
        queue.request("a", -1);
        runs.removeFirst().run();
        // The failure from volume -1 is reported once, and the lock is released even though the
        // setter threw.
        assertTrue(errors.size() == 1 && !lock.isLocked());
        // Closing drops a waiting value and refuses later ones.
        queue.request("a", 3);
        queue.close();
        // The drain queued for value 3 finds nothing to apply after close.
        runs.removeFirst().run();
        assertFalse(queue.request("a", 4));
        assertEquals(List.of("b2"), applied);
        // When the executor rejects the drain, request returns false.
        assertFalse(new LatestVolumeQueue<>(r -> { throw new RejectedExecutionException(); }, lock, (t, v) -> { }, errors::add).request("a", 1));
    }

    @Test
    void flywheelLightUpdatesWaitForThePlan() throws Exception {
        var storage = new FlywheelVisualLightInboxMixin() { };
        var frame = new LongOpenHashSet();
        set(storage, "sectionsUpdatedThisFrame", frame);
        var update = new CallbackInfo("onLightUpdate", true);
        // The original light update is cancelled and section 5 is held back, so the frame set
        // stays empty.
        call(storage, "norrotix$enqueue", 5L, update);
        assertTrue(update.isCancelled() && frame.isEmpty());
        call(storage, "norrotix$publish", CI);
        // Publishing moves exactly section 5 into the frame set.
        assertTrue(frame.remove(5) && frame.isEmpty());
        call(storage, "norrotix$publish", CI);
        call(storage, "norrotix$enqueue", 6L, update);
        // clear drops pending section 6, so the publish after it adds nothing.
        call(storage, "norrotix$clear", CI);
        call(storage, "norrotix$publish", CI);
        assertTrue(frame.isEmpty());
    }

    /**
     * Coordinates are i/64 on each axis, so grid(3) has two cells per axis, grid(18) has seventeen
     * and grid(1), with a single coordinate, has none.
     */
    private static VoxelShape grid(int edges) {
        DoubleArrayList coords = new DoubleArrayList();
        for (int i = 0; i < edges; i++) coords.add(i / 64.0);
        return new ArrayVoxelShape(coords, coords, coords);
    }

    @Test
    void shapeRebuildReusesWithinOneScope() {
        var edges = DoubleArrayList.of(0, 1);
        VoxelShape a = new CubeVoxelShape(1, 1, 1), b = grid(3), v = grid(4), empty = grid(1), sub = new ArrayVoxelShape(edges, edges, edges) { };
        // A BooleanOp that is none of the named constants, though it computes ONLY_SECOND.
        BooleanOp other = ONLY_SECOND::apply;
        scope(() -> {
            saveJoin(a, b, OR, v);
            // Not stored: same shape twice, unknown operation, subclass, empty shape, too large a result.
            saveJoin(a, a, OR, v);
            saveJoin(a, b, other, v);
            saveJoin(a, sub, OR, v);
            saveJoin(a, empty, OR, v);
            saveJoin(b, a, AND, grid(18));
            assertSame(v, findJoin(a, b, OR));
            // Lookups depend on argument order: (a, b, OR) was stored, yet (b, a, OR) misses.
            assertTrue(findJoin(b, a, OR) == null && findJoin(a, a, OR) == null && findJoin(a, b, other) == null
                    && findJoin(a, sub, OR) == null && findJoin(a, empty, OR) == null && findJoin(b, a, AND) == null);
            // A nested scope starts empty, and the outer scope's entry is visible again once it
            // ends.
            scope(() -> assertNull(findJoin(a, b, OR)));
            assertSame(v, findJoin(a, b, OR));
        });
        // Entries are gone once the outermost scope closes.
        assertNull(findJoin(a, b, OR));
    }

    @Test
    void identityCacheDropsTheLeastRecentlyUsed() {
        var cache = new IdentityOperationCache<String>(2);
        // equal has the same text as k but is another object, so the cache treats it as another
        // key.
        String k = "k", equal = new String(k);
        cache.put(k, k, OR, "1");
        cache.put(equal, k, OR, "2");
        // This get marks (k, k, OR) as most recently used.
        cache.get(k, k, OR);
        // With two entries stored, this third put evicts the least recently used one, (equal, k,
        // OR).
        cache.put(k, k, AND, "3");
        // (k, equal, OR) was never stored; (k, k, OR) survives because of the get.
        assertTrue(cache.get(equal, k, OR) == null && cache.get(k, equal, OR) == null && cache.get(k, k, OR) != null);
    }

    @Test
    void awReloadKeyRebuildsModelsAtVerifiedVersions() throws Exception {
        // With Armourer's Workshop 3.2.0-beta.2 present, exactly the one reload key is registered.
        var client = StandInClient.start(dir, List.of("armourers_workshop:3.2.0-beta.2"));
        assertEquals(List.of("key.luaperformance.aw_reload"), client.keyMappings.stream().map(KeyMapping::getName).toList());
        assertTrue(new String(getClass().getResourceAsStream("/assets/luaperformance/lang/en_us.json").readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)
                .contains("\"key.luaperformance.aw_reload\": \"Recriar modelos do Armourer's Workshop\""));
        client.command("join");
        client.command("keymap 298");
        assertTrue(client.command("tick").contains("message: [chat] Modelos do Armourer's Workshop serão recriados"));
        // Version 3.1.0 and a missing mod both leave no key mapping.
        assertTrue(StandInClient.start(dir, List.of("armourers_workshop:3.1.0")).keyMappings.isEmpty());
        assertTrue(StandInClient.start(dir, List.of()).keyMappings.isEmpty());
    }

    /**
     * Each value is the key's first letter minus 'A', so "A" gives 0 and "E" gives 4.
     */
    private static DenseValuesMap<String, Integer> map(String... keys) {
        var map = new DenseValuesMap<String, Integer>();
        for (String key : keys) map.put(key, key.charAt(0) - 'A');
        return map;
    }

    @Test
    void denseMapRemovalSwapsInTheLastAndIteratorsVisitEveryEntry() {
        var map = map("A", "B", "C", "D", "E");
        // put on an existing key returns the old 0. Removing B moves the last entry, E=4, into B's
        // slot, which gives the order below.
        assertTrue(map.put("A", 10) == 0 && map.remove("B") == 1);
        assertEquals(List.of(10, 4, 2, 3), new ArrayList<>(map.values()));
        List<Integer> seen = new ArrayList<>();
        // Removing through the iterator swaps the last entry into the current slot, and the
        // iterator visits that slot again. Trace: 10 removed leaves [3,4,2], then 3 kept, 4
        // removed leaves [3,2], then 2 removed, leaving only D=3.
        for (Iterator<Integer> it = map.values().iterator(); it.hasNext(); ) {
            seen.add(it.next());
            if (seen.getLast() % 2 == 0) it.remove();
        }
        assertEquals(List.of(10, 3, 4, 2), seen);
        map.put("F", 5);
        // F=5 is removed by removeIf. Removing (D, 0) fails because D's value is 3, and equals
        // holds against another Map implementation.
        assertTrue(map.values().removeIf(v -> v > 4) && !map.entrySet().remove(Map.entry("D", 0)) && map.equals(Map.of("D", 3)));
    }

    @Test
    void denseMapDetectsConcurrentModification() {
        var map = map("A", "B");
        Iterator<Integer> values = map.values().iterator();
        values.next();
        // Replacing the value of an existing key does not invalidate the iterator.
        map.put("A", 5);
        assertTrue(values.hasNext());
        // Adding a new key does, so the next call to next throws.
        map.put("C", 2);
        assertThrows(ConcurrentModificationException.class, values::next);
        // A removeIf whose predicate removes from the map throws as well.
        assertThrows(ConcurrentModificationException.class, () -> map.values().removeIf(v -> map.remove("C") != null));
    }
}
