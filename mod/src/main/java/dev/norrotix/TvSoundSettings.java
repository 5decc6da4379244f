package dev.norrotix;

import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** The TV recovery button on the sound settings screen, placed as on the video settings screen. */
public final class TvSoundSettings {
    public static void add(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof SoundOptionsScreen screen) TvVideoSettings.place(event, screen);
    }

    private TvSoundSettings() {}
}
