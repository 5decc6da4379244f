// Stand-in for Minecraft 1.21.1's Font: every character is 5 pixels wide, lines are 9 high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 5;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public String plainSubstrByWidth(String text, int width) {
        return text.substring(0, Math.clamp(width / 5, 0, text.length()));
    }

    public FormattedText substrByWidth(FormattedText text, int width) {
        return Component.literal(plainSubstrByWidth(text.getString(), width));
    }
}
