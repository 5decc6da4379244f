package dev.norrotix;

import java.util.Properties;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Edits the draft's "gnetumGroups" JSON object; only a valid object is kept. */
public final class InterfaceGroupsScreen extends Screen {
    private final Screen parent;
    private final Properties draft;
    private String text;
    private String status = "Edite o JSON dos grupos e clique em Salvar.";

    public InterfaceGroupsScreen(Screen parent, Properties draft) {
        super(Component.literal("Grupos da interface"));
        this.parent = parent;
        this.draft = draft;
        this.text = draft.getProperty("gnetumGroups", "{}");
    }

    @Override
    protected void init() {
        EditBox box = new EditBox(this.font, 20, this.height / 2 - 30, this.width - 40, 20, Component.literal("JSON"));
        box.setMaxLength(Integer.MAX_VALUE);
        box.setValue(this.text);
        box.setResponder(value -> this.text = value);
        this.addRenderableWidget(box);
        this.addRenderableWidget(new FlatActionButton(this.width / 2 - 104, this.height / 2, 100, 20, "Salvar", press -> {
            try {
                if (!JsonParser.parseString(this.text).isJsonObject()) throw new JsonParseException("not an object");
            } catch (JsonParseException invalid) {
                this.status = "JSON inválido: informe um objeto {...}. Nada foi alterado.";
                return;
            }
            this.draft.setProperty("gnetumGroups", this.text);
            this.onClose();
        }));
        this.addRenderableWidget(new FlatActionButton(this.width / 2 + 4, this.height / 2, 100, 20, "Cancelar", press -> this.onClose()));
    }

    @Override
    public void render(GuiGraphics g, int x, int y, float partial) {
        this.renderBackground(g, x, y, partial);
        super.render(g, x, y, partial);
        g.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
        g.drawCenteredString(this.font, this.status, this.width / 2, this.height / 2 - 50, 0xB5C9BC);
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }
}
