/*
 * A text-entry screen over the draft's gnetumGroups value, starting from {} when that key is
 * unset. accept writes the text back only if it parses as a single JSON object under strict rules;
 * otherwise it sets an error status and leaves the draft unchanged.
 */
package dev.norrotix;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Edits the draft's "gnetumGroups" JSON object; only a valid object in strict JSON is kept. */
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
            JsonReader reader = new JsonReader(new StringReader(this.text));
            // Strict mode refuses lenient forms such as unquoted names, single quotes and
            // comments.
            reader.setStrictness(Strictness.STRICT);
            // If anything follows the object, peek either throws or sees another token, and either
            // way the text is refused.
            if (!JsonParser.parseReader(reader).isJsonObject() || reader.peek() != JsonToken.END_DOCUMENT) throw new JsonParseException("not one object");
        } catch (JsonParseException | IOException invalid) {
            this.status = "JSON inválido: informe um objeto {...}. Nada foi alterado.";
            return false;
        }
        // Only the draft changes here, and the text is stored exactly as typed.
        this.draft.setProperty("gnetumGroups", this.text);
        return true;
    }
}
