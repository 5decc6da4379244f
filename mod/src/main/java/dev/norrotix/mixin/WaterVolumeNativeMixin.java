/*
 * Routes a media player's volume changes through a queue on a shared worker when async volume is
 * enabled, and back to direct calls otherwise. The redirected setVolume lazily creates the queue,
 * which applies values only to the audio object the player still holds; release and init close and
 * drop it. Both methods are synchronized on the player, so creating and closing the queue cannot
 * interleave.
 */
package dev.norrotix.mixin;

import dev.norrotix.ExtraSettings;
import dev.norrotix.LatestVolumeQueue;
import dev.norrotix.WaterVolumeWork;

import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.watermedia.videolan4j.player.base.AudioApi;
import org.watermedia.videolan4j.player.component.CallbackMediaPlayerComponent;

@Pseudo
@Mixin(targets = "org.watermedia.api.player.videolan.BasePlayer", remap = false)
public abstract class WaterVolumeNativeMixin {
    @Shadow private CallbackMediaPlayerComponent raw;
    @Shadow protected ReentrantLock lock;
    /**
     * Null until the first async volume request, and again after each close.
     */
    @Unique private volatile LatestVolumeQueue<AudioApi> lua$volumes;

    // Volume changes go to a worker queue when enabled; otherwise they are applied directly.
    @Redirect(method = "setVolume(I)V", at = @At(value = "INVOKE", target = "Lorg/watermedia/videolan4j/player/base/AudioApi;setVolume(I)Z"))
    private synchronized boolean lua$volume(AudioApi audio, int volume) {
        if (WaterVolumeWork.active() && ExtraSettings.waterAsyncVolume) {
            if (this.lua$volumes == null) this.lua$volumes = new LatestVolumeQueue<>(
                    WaterVolumeWork.WORKER,
                    this.lock,
                    (target, value) -> {
                        // Skip if the player's audio has been replaced or released meanwhile.
                        if (this.raw != null && this.raw.mediaPlayer().audio() == target) target.setVolume(value);
                    },
                    error -> LoggerFactory.getLogger("Lua Performance").warn("TV volume command failed", error)
            );
            // A true result from request is reported to the caller as a successful setVolume;
            // otherwise the code falls through to a direct call.
            if (this.lua$volumes.request(audio, volume)) return true;
        }
        // Reached when async is off, or the request was refused while a queue exists: the queue is
        // closed first, and the direct call takes the same lock the queue was given.
        if (this.lua$volumes != null) {
            this.lua$volumes.close();
            this.lua$volumes = null;
            this.lock.lock();
            try {
                return audio.setVolume(volume);
            } finally {
                this.lock.unlock();
            }
        }
        return audio.setVolume(volume);
    }

    @Inject(method = {"release", "init"}, at = @At("HEAD"))
    private synchronized void lua$clear(CallbackInfo ci) {
        if (this.lua$volumes != null) {
            this.lua$volumes.close();
            this.lua$volumes = null;
        }
    }
}
