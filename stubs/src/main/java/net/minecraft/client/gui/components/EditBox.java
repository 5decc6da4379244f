// Stand-in for Minecraft 1.21.1's EditBox: a one-line text field that reports each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) { this.hint = hint; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }
    public void setCursorPosition(int position) { cursor = Math.clamp(position, 0, value.length()); }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) setValue(value);
    }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        if (responder != null) responder.accept(value);
    }

    public void insertText(String text) {
        String next = value.substring(0, cursor) + text + value.substring(cursor);
        // An insert that would pass maxLength is dropped whole here; Minecraft's EditBox trims it
        // to fit.
        if (next.length() > maxLength) return;
        int at = cursor + text.length();
        setValue(next);
        cursor = at;
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        if (!isActive() || !isFocused()) return false;
        insertText(String.valueOf(character));
        return true;
    }

    /**
     * Only backspace is handled in this stub; Minecraft's EditBox also handles delete, arrows,
     * home, end and clipboard keys.
     */
    @Override
    public boolean keyPressed(int key, int scan, int modifiers) {
        // 259 is GLFW's backspace.
        if (!isActive() || !isFocused() || key != 259 || cursor == 0) return false;
        int at = cursor - 1;
        setValue(value.substring(0, at) + value.substring(cursor));
        cursor = at;
        return true;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        setFocused(true);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        String shown = value.isEmpty() && hint != null && !isFocused() ? hint.getString() : value;
        graphics.drawString(font, font.plainSubstrByWidth(shown, width - 8), getX() + 4, getY() + 6, 0xE0E0E0);
    }
}
