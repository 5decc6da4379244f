// Stand-in for Minecraft 1.21.1's Font: every character is 5 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {
    public int width(String text) {
        return text.length() * 5;
    }

    public String plainSubstrByWidth(String text, int width) {
        return text.substring(0, Math.clamp(width / 5, 0, text.length()));
    }

    public FormattedText substrByWidth(FormattedText text, int width) {
        // Returns plain unstyled text, unlike Minecraft, which keeps the original's style.
        return Component.literal(plainSubstrByWidth(text.getString(), width));
    }
}
