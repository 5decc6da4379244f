package dev.norrotix;

import java.util.Properties;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// SKELETON
public final class ProfileExchangeScreen extends Screen {
    public ProfileExchangeScreen(Screen parent, Properties draft) { super(Component.empty()); }
}
