package dev.norrotix;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.minecraft.client.multiplayer.ClientPacketListener;

/**
 * JEI's search index built in slices once JEI is up: each frame adds elements for at most
 * jeiIndexBudgetMillis, only on the connection the work belongs to.
 */
public final class JeiIndexJobs {
    private static ClientPacketListener connection;
    private static IntConsumer step;
    private static int next;
    private static int total;

    public static <T> void start(ClientPacketListener connection, List<T> elements, Consumer<T> add) {
        JeiIndexJobs.connection = connection;
        step = i -> add.accept(elements.get(i));
        next = 0;
        total = elements.size();
    }

    public static void tick(ClientPacketListener current) {
        if (step == null || current != connection) return;
        long end = System.nanoTime() + ExtraSettings.jeiIndexBudgetMillis * 1_000_000L;
        // At least one element per frame, so a slow element can't stall the work.
        while (next < total) {
            step.accept(next++);
            if (System.nanoTime() >= end) break;
        }
        if (next >= total) clear();
    }

    public static String progress() {
        return step == null ? "" : "JEI: indexando " + next + "/" + total;
    }

    public static void clear() {
        connection = null;
        step = null;
    }

    private JeiIndexJobs() {}
}
