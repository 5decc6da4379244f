/*
 * Base screen for editing a single line of text. Subclasses supply accept(), which reads text and
 * may set status. init() builds the edit box and the two buttons, and render() draws the title and
 * the status line.
 */
package dev.norrotix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** One long line of text to edit, a button that takes it, a button back and a status line. */
abstract class TextEntryScreen extends Screen {
    private final Screen parent;
    private final String confirm;
    private final String back;
    protected String text;
    protected String status;

    TextEntryScreen(Component title, Screen parent, String text, String confirm, String back, String status) {
        super(title);
        this.parent = parent;
        this.text = text;
        this.confirm = confirm;
        this.back = back;
        this.status = status;
    }

    /** Takes the text and returns to the parent; false keeps this screen open with its status. */
    protected abstract boolean accept();

    protected Screen parent() {
        return this.parent;
    }

    @Override
    protected void init() {
        EditBox box = new EditBox(this.font, 20, this.height / 2 - 30, this.width - 40, 20, Component.literal("Texto"));
        // Without this, EditBox would cut long values to its default maximum length.
        box.setMaxLength(Integer.MAX_VALUE);
        box.setValue(this.text);
        // Keeps text in step with every edit, so accept() sees the box's contents and a later
        // init(), such as after a resize, puts them back into the new box.
        box.setResponder(value -> this.text = value);
        this.addRenderableWidget(box);
        this.addRenderableWidget(new FlatActionButton(this.width / 2 - 104, this.height / 2, 100, 20, this.confirm, press -> {
            // Only a true result closes the screen. False leaves it open, showing whatever status
            // accept() set.
            if (this.accept()) this.onClose();
        }));
        this.addRenderableWidget(new FlatActionButton(this.width / 2 + 4, this.height / 2, 100, 20, this.back, press -> this.onClose()));
    }

    @Override
    public void render(GuiGraphics g, int x, int y, float partial) {
        super.render(g, x, y, partial);
        g.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
        g.drawCenteredString(this.font, this.status, this.width / 2, this.height / 2 - 50, 0xB5C9BC);
    }

    @Override
    public void onClose() {
        // Both the back button and a successful confirm return to the parent given at
        // construction.
        this.minecraft.setScreen(this.parent);
    }
}
