// Stand-in for WaterMedia 2.1.37: CallbackMediaPlayerComponent, holding its media player.
package org.watermedia.videolan4j.player.component;

import org.watermedia.videolan4j.player.base.MediaPlayer;

public class CallbackMediaPlayerComponent {
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public MediaPlayer mediaPlayer() {
        return mediaPlayer;
    }
}
