package dev.norrotix;

import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

// SKELETON
public final class LatestVolumeQueue<T> {
    public LatestVolumeQueue(Executor executor, ReentrantLock lock, BiConsumer<T, Integer> apply, Consumer<Throwable> errors) {}
    public boolean request(T target, int volume) { return false; }
    public void close() {}
}
