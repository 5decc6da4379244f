// Stand-in for WaterFrames 2.1.19's DisplayTile: a TV block entity and its current display.
package me.srrapero720.waterframes.common.block.entity;

import me.srrapero720.waterframes.client.display.Display;

public class DisplayTile {
    public Display display;

    private void cleanDisplay() {
        display = null;
    }
}
