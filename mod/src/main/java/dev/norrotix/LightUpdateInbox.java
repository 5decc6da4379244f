package dev.norrotix;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

/** Light-updated sections gathered from any thread until the next plan takes them. */
public final class LightUpdateInbox {
    private final LongOpenHashSet sections = new LongOpenHashSet();

    public synchronized void add(long section) {
        sections.add(section);
    }

    /** Moves every gathered section into target; each is handed over once. */
    public synchronized void transferTo(LongSet target) {
        target.addAll(sections);
        sections.clear();
    }

    public synchronized void clear() {
        sections.clear();
    }
}
