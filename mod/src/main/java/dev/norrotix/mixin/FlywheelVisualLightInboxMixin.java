/*
 * Buffers light-updated section positions in a per-storage inbox instead of letting the storage
 * record them directly, and moves them into the frame set when the plan task starts. Updates
 * arrive through onLightUpdate, are handed over at the head of the plan lambda, and are dropped by
 * clear.
 */
package dev.norrotix.mixin;

import dev.norrotix.LightUpdateInbox;

import it.unimi.dsi.fastutil.longs.LongSet;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "dev.engine_room.flywheel.impl.visualization.storage.LightUpdatedVisualStorage", remap = false)
public abstract class FlywheelVisualLightInboxMixin {
    @Shadow @Final private LongSet sectionsUpdatedThisFrame;
    @Unique private final LightUpdateInbox norrotix$inbox = new LightUpdateInbox();

    // Light updates are buffered instead of being written straight into the frame set.
    @Inject(method = "onLightUpdate(J)V", at = @At("HEAD"), cancellable = true)
    private void norrotix$enqueue(long section, CallbackInfo ci) {
        // Cancelling at HEAD means the original method body never runs, so the inbox is the only
        // place the section is recorded.
        norrotix$inbox.add(section);
        ci.cancel();
    }

    // Buffered sections are handed over when the plan task runs.
    @Inject(method = "lambda$plan$2(Ldev/engine_room/flywheel/api/task/TaskExecutor;Ldev/engine_room/flywheel/api/visual/DynamicVisual$Context;Ljava/lang/Runnable;)V", at = @At("HEAD"))
    private void norrotix$publish(CallbackInfo ci) {
        norrotix$inbox.transferTo(sectionsUpdatedThisFrame);
    }

    @Inject(method = "clear()V", at = @At("HEAD"))
    private void norrotix$clear(CallbackInfo ci) {
        norrotix$inbox.clear();
    }
}
