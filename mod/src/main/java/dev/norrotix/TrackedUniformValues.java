package dev.norrotix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Uniform values last sent to the GPU, kept on the CPU so repeats can be skipped. */
public final class TrackedUniformValues {
    public static final TrackedUniformValues GLOBAL = new TrackedUniformValues();

    private final Map<Integer, Object> values = new ConcurrentHashMap<>();

    private TrackedUniformValues() { }

    public void clear() {
        values.clear();
    }
}
