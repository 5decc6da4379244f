// Stand-in for Minecraft 1.21.1's GuiEventListener: input callbacks that do nothing by default.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double x, double y, int button) { return false; }
    default boolean mouseReleased(double x, double y, int button) { return false; }
    default boolean mouseDragged(double x, double y, int button, double dx, double dy) { return false; }
    default boolean mouseScrolled(double x, double y, double horizontal, double vertical) { return false; }
    default boolean keyPressed(int key, int scan, int modifiers) { return false; }
    default boolean charTyped(char character, int modifiers) { return false; }
    /**
     * Focus is dropped and never reported by default; Minecraft leaves both methods to each
     * listener.
     */
    default void setFocused(boolean focused) { }
    default boolean isFocused() { return false; }
}
