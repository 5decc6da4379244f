/*
 * Tracks, per thread, how many audio or overlay screens are open. A menu's browser is disposed
 * when the menu is removed while none of those screens is open, and the registered menu and
 * overlay lists are kept trimmed.
 */
package dev.norrotix;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/** Keeps browsers alive when menus are removed while an audio or overlay screen is open. */
public final class SomakeMenuLifecycle {
    private static List<SomakeBrowserState> menus = List.of();
    private static List<SomakeBrowserState> overlays = List.of();
    private static final ThreadLocal<Integer> temporary = ThreadLocal.withInitial(() -> 0);

    private SomakeMenuLifecycle() { }

    /**
     * Both lists are kept by reference, so the removals and clears below change the caller's
     * lists. Until register runs, both are empty immutable lists, and the isEmpty checks keep them
     * from being modified.
     */
    public static void register(final List<?> permanentMenus, final List<?> temporaryOverlays) {
        menus = (List<SomakeBrowserState>) permanentMenus;
        overlays = (List<SomakeBrowserState>) temporaryOverlays;
    }

    /**
     * Returns the count to pass back to end, so calls must nest. Example: begin("audio") raises 0
     * to 1 and returns 0, a nested begin("menu") returns 1 without changing it, and end(0) resets
     * the count.
     */
    public static int begin(final String kind) {
        final int previous = temporary.get();
        if ("audio".equalsIgnoreCase(kind) || "overlay".equalsIgnoreCase(kind))
            temporary.set(previous + 1);
        return previous;
    }

    public static void end(final int previous) {
        if (previous == 0) temporary.remove();
        else temporary.set(previous);
    }

    public static void removed(final SomakeBrowserState screen) {
        if (temporary.get() == 0 && "menu".equalsIgnoreCase(screen.browserKind())) {
            screen.disposeBrowser();
            if (!menus.isEmpty()) menus.removeIf(s -> s == screen);
        }
    }

    /** Removes the entries that no longer have a live browser. */
    public static void prune() {
        if (!menus.isEmpty()) menus.removeIf(s -> !s.hasLiveBrowser());
        if (!overlays.isEmpty()) overlays.removeIf(s -> !s.hasLiveBrowser());
    }

    /** Empties both lists and disposes each browser in them once. */
    public static void closeAll() {
        // The identity set makes a screen that is listed in both lists, or twice in one, get
        // disposed only once. Both lists are emptied before any dispose runs.
        final Set<SomakeBrowserState> all = Collections.newSetFromMap(new IdentityHashMap<>());
        all.addAll(menus);
        all.addAll(overlays);
        if (!menus.isEmpty()) menus.clear();
        if (!overlays.isEmpty()) overlays.clear();
        for (final SomakeBrowserState screen : all) screen.disposeBrowser();
    }
}
