// Stand-in for WaterMedia 2.1.37: MediaPlayer, holding its audio controls.
package org.watermedia.videolan4j.player.base;

public class MediaPlayer {
    private final AudioApi audio = new AudioApi();

    public AudioApi audio() {
        return audio;
    }
}
