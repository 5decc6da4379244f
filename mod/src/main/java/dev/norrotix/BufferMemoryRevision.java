package dev.norrotix;

import java.util.concurrent.atomic.AtomicLong;

/** Revision of the Iris buffer settings; bumped each time they are applied. */
public final class BufferMemoryRevision {
    private static final AtomicLong REVISION = new AtomicLong();

    private BufferMemoryRevision() { }

    public static void changed() {
        REVISION.incrementAndGet();
    }
}
