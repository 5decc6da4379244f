// Stand-in for Minecraft 1.21.1's Screen with NeoForge's init events: holds its widgets, hands
// input to them, draws the background before the widgets and posts ScreenEvent.Init.Post after
// every init, as NeoForge does.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    public final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void init() {
    }

    protected void rebuildWidgets() {
        children.clear();
        renderables.clear();
        focused = null;
        init();
        // Only Init.Post is posted; NeoForge also posts ScreenEvent.Init.Pre before init() runs.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addEventWidget, this::removeWidget));
    }

    private void addEventWidget(GuiEventListener widget) {
        if (widget instanceof Renderable renderable) renderables.add(renderable);
        children.add(widget);
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    protected void removeWidget(GuiEventListener widget) {
        renderables.remove(widget);
        children.remove(widget);
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }

    public GuiEventListener getFocused() {
        return focused;
    }

    public void setFocused(GuiEventListener listener) {
        if (focused != null) focused.setFocused(false);
        focused = listener;
        if (listener != null) listener.setFocused(true);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        renderBackground(graphics, mouseX, mouseY, partial);
        for (Renderable renderable : List.copyOf(renderables)) renderable.render(graphics, mouseX, mouseY, partial);
    }

    /** Blurs the world behind the screen; a frame takes one blur, as later game versions enforce. */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        if (graphics.blurred) throw new IllegalStateException("Background blurred twice in one frame");
        graphics.blurred = true;
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.mouseClicked(x, y, button)) {
                // A child that removed itself during its click is not focused here; Minecraft's
                // Screen focuses the clicked child either way.
                if (children.contains(child)) setFocused(child);
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(double x, double y, int button) {
        dragging = false;
        return focused != null && focused.mouseReleased(x, y, button);
    }

    @Override
    public boolean mouseDragged(double x, double y, int button, double dx, double dy) {
        return dragging && focused != null && focused.mouseDragged(x, y, button, dx, dy);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        // Every child is offered the scroll in turn; Minecraft's Screen offers it only to the
        // child under the mouse.
        for (GuiEventListener child : List.copyOf(children))
            if (child.mouseScrolled(x, y, horizontal, vertical)) return true;
        return false;
    }

    @Override
    public boolean keyPressed(int key, int scan, int modifiers) {
        // 256 is GLFW's escape key.
        if (key == 256) {
            // Escape always closes here; Minecraft's Screen first asks shouldCloseOnEsc and also
            // moves focus on tab and arrow keys.
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(key, scan, modifiers);
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        return focused != null && focused.charTyped(character, modifiers);
    }

    public void tick() {
    }

    public void added() {
    }

    public void removed() {
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
