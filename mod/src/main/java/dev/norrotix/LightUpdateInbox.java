package dev.norrotix;

import it.unimi.dsi.fastutil.longs.LongSet;

// SKELETON
public final class LightUpdateInbox {
    public void add(long section) {}
    public void transferTo(LongSet target) {}
    public void clear() {}
}
