package dev.norrotix;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shows the draft as one line of text ("LP1:" and the Base64 of the properties file) and reads
 * such a line back into the parent settings screen.
 */
public final class ProfileExchangeScreen extends TextEntryScreen {
    private static final String PREFIX = "LP1:";

    public ProfileExchangeScreen(Screen parent, Properties draft) {
        super(Component.literal("Importar / exportar perfil"), parent, export(draft), "Importar", "Voltar",
                "Copie o texto para compartilhar, ou cole um perfil e clique em Importar.");
    }

    private static String export(Properties draft) {
        StringWriter out = new StringWriter();
        try {
            draft.store(out, null);
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        return PREFIX + Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The settings in an exported line, or null when the line is not one. */
    static Properties read(String line) {
        if (!line.strip().startsWith(PREFIX)) return null;
        Properties settings = new Properties();
        try {
            settings.load(new StringReader(new String(Base64.getDecoder().decode(line.strip().substring(PREFIX.length())), StandardCharsets.UTF_8)));
        } catch (IOException | IllegalArgumentException invalid) {
            return null;
        }
        return settings.isEmpty() ? null : settings;
    }

    @Override
    protected boolean accept() {
        Properties settings = read(this.text);
        if (settings == null) {
            this.status = this.text.isBlank() ? "Cole um perfil exportado." : "Texto de perfil inválido; nada foi alterado.";
            return false;
        }
        if (this.parent() instanceof PatchConfigScreen screen) screen.profileImported(settings);
        return true;
    }
}
