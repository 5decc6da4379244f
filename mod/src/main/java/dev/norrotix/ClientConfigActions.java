/*
 * Compares the draft with the settings in place before the save on four block-hiding keys, then
 * saves the draft. A rebuild of level rendering is requested only when one of those keys differs
 * and a level is loaded.
 */
package dev.norrotix;

import java.io.IOException;
import java.util.Objects;
import java.util.Properties;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

/** Saves settings and rebuilds rendering only when a block-hiding setting changed. */
public final class ClientConfigActions {

    public static void save(Properties draft) throws IOException {
        // Read before NorroTix.save, so the comparison sees the old values rather than the draft.
        Properties before = NorroTix.snapshot();
        boolean rebuild = Stream.of(
                        "enabled",
                        "hideMekanismBlocks",
                        "hideCreateBlocks",
                        "hiddenBlocks")
                .anyMatch(key -> !Objects.equals(before.getProperty(key), draft.getProperty(key)));

        NorroTix.save(draft);

        Minecraft minecraft = Minecraft.getInstance();
        if (rebuild && minecraft.level != null) {
            minecraft.levelRenderer.allChanged();
        }
    }
}
