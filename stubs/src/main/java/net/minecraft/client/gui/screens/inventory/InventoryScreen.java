// Stand-in for Minecraft 1.21.1's InventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class InventoryScreen extends AbstractContainerScreen<Object> {
    public InventoryScreen() {
        // Titled with the class name; Minecraft's shows the crafting title.
        super(Component.literal("InventoryScreen"));
    }
}
