// Stand-in for WaterFrames 2.1.19's Display: a TV's media player, owned by its block entity.
package me.srrapero720.waterframes.client.display;

import me.srrapero720.waterframes.common.block.entity.DisplayTile;

public class Display {
    private final DisplayTile tile;

    public Display(DisplayTile tile) {
        this.tile = tile;
    }
}
