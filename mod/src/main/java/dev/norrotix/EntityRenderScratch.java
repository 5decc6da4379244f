package dev.norrotix;

import java.util.ArrayList;
import java.util.List;

/** Scratch objects reused while entities are drawn; emptied at the start of every frame. */
public final class EntityRenderScratch {
    private static final List<Object> FRAME = new ArrayList<>();

    private EntityRenderScratch() { }

    public static void beginFrame() {
        FRAME.clear();
    }

    public static void clear() {
        FRAME.clear();
    }
}
