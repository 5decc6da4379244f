// Stand-in for Minecraft 1.21.1's LevelRenderer: counts full chunk rebuilds.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public int rebuilds;

    public void allChanged() {
        rebuilds++;
    }
}
