package dev.norrotix;

import java.util.ArrayList;
import java.util.List;

/** Work left over from entering the current world; reset on logout. */
public final class ProgressiveWorldEntry {
    private static final List<Runnable> PENDING = new ArrayList<>();

    private ProgressiveWorldEntry() { }

    public static void reset() {
        PENDING.clear();
    }
}
