package dev.norrotix;

import net.minecraft.resources.ResourceLocation;

// SKELETON
public final class LogoButton {
    public static final ResourceLocation LOGO = ResourceLocation.fromNamespaceAndPath("luaperformance", "textures/gui/logo.png");
}
