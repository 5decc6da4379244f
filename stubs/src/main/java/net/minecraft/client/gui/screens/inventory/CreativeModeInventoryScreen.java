// Stand-in for Minecraft 1.21.1's CreativeModeInventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<Object> {
    /**
     * The panel stays 176 wide; Minecraft's creative screen is 195 wide.
     */
    public CreativeModeInventoryScreen() {
        super(Component.literal("CreativeModeInventoryScreen"));
    }
}
