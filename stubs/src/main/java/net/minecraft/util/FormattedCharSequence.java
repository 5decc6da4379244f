// Stand-in for Minecraft 1.21.1's FormattedCharSequence: the characters of a laid-out line.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
