package dev.norrotix;

import java.util.Properties;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Edits the draft's "gnetumGroups" JSON object; only a valid object is kept. */
public final class InterfaceGroupsScreen extends TextEntryScreen {
    private final Properties draft;

    public InterfaceGroupsScreen(Screen parent, Properties draft) {
        super(Component.literal("Grupos da interface"), parent, draft.getProperty("gnetumGroups", "{}"), "Salvar", "Cancelar",
                "Edite o JSON dos grupos e clique em Salvar.");
        this.draft = draft;
    }

    @Override
    protected boolean accept() {
        try {
            if (!JsonParser.parseString(this.text).isJsonObject()) throw new JsonParseException("not an object");
        } catch (JsonParseException invalid) {
            this.status = "JSON inválido: informe um objeto {...}. Nada foi alterado.";
            return false;
        }
        this.draft.setProperty("gnetumGroups", this.text);
        return true;
    }
}
