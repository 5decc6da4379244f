// Stand-in for WaterMedia 2.1.37: AudioApi.
package org.watermedia.videolan4j.player.base;

public class AudioApi {
}
