// Stand-in for WaterMedia 2.1.37: AudioApi, a player's audio controls; keeps the volume it is given.
package org.watermedia.videolan4j.player.base;

public class AudioApi {
    private volatile int volume = 100;

    public int volume() {
        return volume;
    }

    public boolean setVolume(int volume) {
        this.volume = volume;
        return true;
    }
}
