// Stand-in for BendyLib 5.1.1's BendyLibConfigScreen: an empty screen that returns to its parent.
package io.github.kosmx.bendylib.config;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BendyLibConfigScreen extends Screen {
    private final Screen parent;

    public BendyLibConfigScreen(Screen parent) {
        super(Component.literal("BendyLib"));
        this.parent = parent;
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
