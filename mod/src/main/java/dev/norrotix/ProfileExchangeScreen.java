package dev.norrotix;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shows the draft as one line of text ("LP1:" and the Base64 of the properties file) and reads
 * such a line back into the parent settings screen.
 */
public final class ProfileExchangeScreen extends Screen {
    private static final String PREFIX = "LP1:";

    private final Screen parent;
    private String text;
    private String status = "Copie o texto para compartilhar, ou cole um perfil e clique em Importar.";

    public ProfileExchangeScreen(Screen parent, Properties draft) {
        super(Component.literal("Importar / exportar perfil"));
        this.parent = parent;
        StringWriter out = new StringWriter();
        try {
            draft.store(out, null);
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        this.text = PREFIX + Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.UTF_8));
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
    protected void init() {
        EditBox box = new EditBox(this.font, 20, this.height / 2 - 30, this.width - 40, 20, Component.literal("Perfil"));
        box.setMaxLength(Integer.MAX_VALUE);
        box.setValue(this.text);
        box.setResponder(value -> this.text = value);
        this.addRenderableWidget(box);
        this.addRenderableWidget(new FlatActionButton(this.width / 2 - 104, this.height / 2, 100, 20, "Importar", press -> {
            Properties settings = read(this.text);
            if (settings == null) {
                this.status = this.text.isBlank() ? "Cole um perfil exportado." : "Texto de perfil inválido; nada foi alterado.";
                return;
            }
            if (this.parent instanceof PatchConfigScreen screen) screen.profileImported(settings);
            this.minecraft.setScreen(this.parent);
        }));
        this.addRenderableWidget(new FlatActionButton(this.width / 2 + 4, this.height / 2, 100, 20, "Voltar", press -> this.onClose()));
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
