package dev.norrotix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Times of the steps of joining a world; dropped on logout. */
public final class JoinTimings {
    private static final Map<String, Long> STEPS = new ConcurrentHashMap<>();

    private JoinTimings() { }

    public static void clear() {
        STEPS.clear();
    }
}
