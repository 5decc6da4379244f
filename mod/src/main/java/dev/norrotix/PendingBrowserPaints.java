package dev.norrotix;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Browser paints queued off the render thread, run once a frame on it. */
public final class PendingBrowserPaints {
    private static final Queue<Runnable> PAINTS = new ConcurrentLinkedQueue<>();

    private PendingBrowserPaints() { }

    public static void flush() {
        for (Runnable paint; (paint = PAINTS.poll()) != null; ) paint.run();
    }
}
