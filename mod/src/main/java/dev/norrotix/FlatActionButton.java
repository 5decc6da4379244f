package dev.norrotix;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

// SKELETON
public class FlatActionButton extends Button {
    public FlatActionButton(int x, int y, int width, int height, String label, OnPress onPress) {
        super(x, y, width, height, Component.literal(label), onPress);
    }
}
