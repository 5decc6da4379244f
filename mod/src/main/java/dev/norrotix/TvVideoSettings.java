/*
 * Puts a "reload TVs" button on the vanilla video settings screen and on Sodium-style option
 * screens recognised by class name, and opens a small recovery screen from it. add filters each
 * screen after init. place then inserts the button into the first OptionsList or, failing that,
 * searches the right edge for a gap. The button opens RecoveryScreen, which calls
 * TvReload.reload() and returns to the screen it came from. No button is placed unless
 * TvReload.available() is true.
 */
package dev.norrotix;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.slf4j.LoggerFactory;

public final class TvVideoSettings {
    /**
     * Sodium screens are matched by class name, so no compile-time dependency exists. && binds
     * tighter than ||.
     */
    public static boolean isVideoScreenName(String name) {
        return name.equals("net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen")
                || name.startsWith("net.caffeinemc.mods.sodium.")
                        && name.endsWith("SodiumOptionsGUI")
                || name.startsWith("me.flashyreese.mods.reeses_sodium_options.")
                        && name.endsWith("SodiumOptionsGUI");
    }

    public static void open(Screen parent) {
        Minecraft.getInstance().setScreen(new RecoveryScreen(parent));
    }

    /**
     * NorroTix registers this on the NeoForge bus, so it runs after every screen's init. Screens
     * that are neither a vanilla VideoSettingsScreen nor a name accepted by isVideoScreenName are
     * left untouched.
     */
    public static void add(ScreenEvent.Init.Post event) {
        Screen parent = event.getScreen();
        String name = parent.getClass().getName();
        if (!(parent instanceof VideoSettingsScreen) && !isVideoScreenName(name)) return;
        place(event, parent);
    }

    static void place(ScreenEvent.Init.Post event, Screen parent) {
        // No button appears when WaterFrames is absent or unverified.
        if (!TvReload.available()) return;
        Button button = Button.builder(Component.literal("Recarregar TVs / Watermedia"),
                b -> open(parent)).width(150).build();
        button.setTooltip(Tooltip.create(Component.literal(
                "Tenta recuperar as TVs com tela preta neste cliente. Pode causar uma pausa breve.")));
        // The first options list found takes the button, and the free-slot search is then skipped.
        for (var child : parent.children()) {
            if (child instanceof OptionsList list) {
                list.addSmall(List.of(button));
                return;
            }
        }
        // no options list: find a free slot along the right edge
        for (int y = 4; y + 20 <= parent.height - 4; y += 24) {
            // A 150 px button at width - 154 ends 4 px from the right edge. Screens narrower than
            // 158 px give x below 4, so every row is marked taken.
            int x = parent.width - 154;
            boolean free = x >= 4;
            for (var child : event.getListenersList()) {
                // Rectangle overlap test with a 2 px margin around each existing widget. Example:
                // on a 450 px screen, x is 296, and a widget at x 300 of width 100 overlaps
                // because 296 < 402 and 446 > 298. Any row whose y range also touches that widget
                // is then skipped.
                if (child instanceof AbstractWidget w
                        && x < w.getX() + w.getWidth() + 2
                        && x + 150 > w.getX() - 2
                        && y < w.getY() + w.getHeight() + 2
                        && y + 20 > w.getY() - 2) {
                    free = false;
                    break;
                }
            }
            if (free) {
                button.setX(x);
                button.setY(y);
                event.addListener(button);
                return;
            }
        }
    }

    private static final class RecoveryScreen extends Screen {
        private final Screen parent;
        private String status = "Libera os players das TVs carregadas e permite recriá-los.";

        RecoveryScreen(Screen parent) {
            super(Component.literal("Recarregar TVs / Watermedia"));
            this.parent = parent;
        }

        @Override
        protected void init() {
            // Centred 200 px wide just below mid-height, with status text drawn above it and the
            // back button 28 px lower.
            Button reload = Button.builder(Component.literal("Recarregar agora"), b -> {
                // Disabled after one press. A new enabled button exists only when init() runs
                // again.
                b.active = false;
                try {
                    // Both exception kinds are caught, so a failed reload only changes the status
                    // line and logs the cause, and the screen stays open.
                    var result = TvReload.reload();
                    status = result.reloaded() + " TV(s) liberada(s); falhas: "
                            + result.failed() + ". Volte ao jogo.";
                } catch (ReflectiveOperationException | RuntimeException failure) {
                    status = "Não foi possível recarregar. Consulte o log.";
                    LoggerFactory.getLogger("Lua Performance").warn("TV recovery failed", failure);
                }
            }).bounds(width / 2 - 100, height / 2, 200, 20).build();
            // The reload button is enabled only with a world and a verified WaterFrames. The
            // missing-mod message wins over the no-world one.
            reload.active = minecraft.level != null && TvReload.available();
            if (!TvReload.available()) {
                status = "WaterFrames ausente ou versão não verificada.";
            } else if (minecraft.level == null) {
                status = "Entre em um mundo para recarregar as TVs.";
            }
            addRenderableWidget(reload);
            addRenderableWidget(Button.builder(Component.literal("Voltar"), b -> onClose())
                    .bounds(width / 2 - 100, height / 2 + 28, 200, 20).build());
        }

        @Override
        public void render(GuiGraphics g, int x, int y, float partial) {
            // The super call draws the widgets first, so the title and status lines are painted
            // over them.
            super.render(g, x, y, partial);
            g.drawCenteredString(font, title, width / 2, 20, 0xFFFFFF);
            g.drawCenteredString(font, Component.literal(status),
                    width / 2, height / 2 - 40, 0xFFFFFF);
            g.drawCenteredString(font, Component.literal(
                            "Somente neste cliente. A mídia pode reiniciar ou ressincronizar."),
                    width / 2, height / 2 - 24, 0xBFCBD4);
        }

        @Override
        public void onClose() {
            // Returns to the screen that opened this one.
            minecraft.setScreen(parent);
        }
    }

    /**
     * Only static members are used, so no instance is created.
     */
    private TvVideoSettings() {}
}
