// Stand-in for Minecraft 1.21.1's Language: left-to-right only, no translations.
package net.minecraft.locale;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Language {
    private static final Language INSTANCE = new Language();

    public static Language getInstance() {
        return INSTANCE;
    }

    /**
     * Drops styles and bidi reordering, unlike Minecraft.
     */
    public FormattedCharSequence getVisualOrder(FormattedText text) {
        return new FormattedCharSequence(text.getString());
    }
}
