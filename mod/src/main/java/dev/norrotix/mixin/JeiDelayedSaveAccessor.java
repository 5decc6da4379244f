/*
 * Reads the private future field of JEI's DeduplicatingRunner, so the bookmark config mixin can
 * tell whether a delayed save is still running.
 */
package dev.norrotix.mixin;

import java.util.concurrent.Future;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Accessor;

@Pseudo
@Mixin(targets = "mezz.jei.common.util.DeduplicatingRunner", remap = false)
public interface JeiDelayedSaveAccessor {
    @Accessor("future") Future<?> lua$future();
}
