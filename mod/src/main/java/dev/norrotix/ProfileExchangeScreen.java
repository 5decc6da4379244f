package dev.norrotix;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;
import java.util.zip.CRC32;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shows the draft as one line of text ("LP1:", the CRC-32 of the properties file in hex, ":" and
 * its Base64) and reads such a line back into the parent settings screen; the checksum refuses a
 * cut-off or foreign line.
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
        byte[] file = out.toString().getBytes(StandardCharsets.UTF_8);
        return PREFIX + checksum(file) + ":" + Base64.getEncoder().encodeToString(file);
    }

    private static String checksum(byte[] file) {
        CRC32 crc = new CRC32();
        crc.update(file);
        return Long.toHexString(crc.getValue());
    }

    /** The settings in an exported line, or null when the line is not one. */
    static Properties read(String line) {
        String[] parts = line.strip().split(":", 3);
        if (!line.strip().startsWith(PREFIX) || parts.length < 3) return null;
        Properties settings = new Properties();
        try {
            byte[] file = Base64.getDecoder().decode(parts[2]);
            if (!checksum(file).equals(parts[1])) return null;
            settings.load(new StringReader(new String(file, StandardCharsets.UTF_8)));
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
