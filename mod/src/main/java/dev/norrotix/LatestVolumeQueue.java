package dev.norrotix;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** Applies volume changes on an executor, keeping only the newest of a burst. */
public final class LatestVolumeQueue<T> {
    private record Request<T>(T target, int volume) { }

    private final Executor executor;
    private final ReentrantLock lock;
    private final BiConsumer<T, Integer> apply;
    private final Consumer<Throwable> errors;
    private final AtomicReference<Request<T>> pending = new AtomicReference<>();
    private volatile boolean closed;

    public LatestVolumeQueue(Executor executor, ReentrantLock lock, BiConsumer<T, Integer> apply, Consumer<Throwable> errors) {
        this.executor = executor;
        this.lock = lock;
        this.apply = apply;
        this.errors = errors;
    }

    /** False once closed or when the executor refuses the work; the caller then applies it itself. */
    public boolean request(T target, int volume) {
        if (closed) return false;
        Request<T> request = new Request<>(target, volume);
        // A run is already waiting: it will take this newer value instead of the one it replaces.
        if (pending.getAndSet(request) != null) return true;
        try {
            executor.execute(this::run);
            return true;
        } catch (RejectedExecutionException refused) {
            pending.compareAndSet(request, null);
            return false;
        }
    }

    private void run() {
        Request<T> request = pending.getAndSet(null);
        if (request == null) return;
        lock.lock();
        try {
            // Checked under the lock, so nothing is applied after close() and a direct write.
            if (!closed) apply.accept(request.target(), request.volume());
        } catch (Throwable failure) {
            errors.accept(failure);
        } finally {
            lock.unlock();
        }
    }

    /** Drops the waiting value; later requests return false. */
    public void close() {
        closed = true;
        pending.set(null);
    }
}
