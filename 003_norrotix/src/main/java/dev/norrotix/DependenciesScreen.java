package dev.norrotix;

import io.github.kosmx.bendylib.config.BendyLibConfigScreen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

/** Lists integrations and optional optimization mods together with their load state. */
public final class DependenciesScreen extends Screen {

    private final Screen parent;
    private int page;
    private boolean optimization;

    /**
     * Each array is {mod id, label}; index 0 goes to ModList, index 1 is displayed.
     */
    private static final List<String[]> MODS = List.of(
            new String[]{"jei", "JEI 19.32.0.359 \u2014 pesquisa gradual opcional"},
            new String[]{"ali", "Advanced Loot Info 1.12.0 \u2014 tooltip vazio"},
            new String[]{"gnetum", "Gnetum 3.3.4 \u2014 FPS da interface"},
            new String[]{"immediatelyfast", "ImmediatelyFast 1.6.10 \u2014 agrupamento HUD"},
            new String[]{"journeymap", "JourneyMap 6.0.0/beta.54 \u2014 waypoints"},
            new String[]{"spark", "Spark \u2014 diagn\u00f3stico de desempenho e mem\u00f3ria"},
            new String[]{"sodiumoptionsapi", "Sodium Options API 1.0.10 \u2014 opcional"},
            new String[]{"familiarringfix", "FamiliarRing Fix 1.1.0 \u2014 inclu\u00eddo"},
            new String[]{"bendylib", "BendyLib 5.1.1 \u2014 inclu\u00edda"},
            new String[]{"occultism", "Occultism 1.210.0 \u2014 obrigat\u00f3rio"},
            new String[]{"curios", "Curios 9.5.1 \u2014 obrigat\u00f3rio"},
            new String[]{"neoforge", "NeoForge 21.1.250 \u2014 obrigat\u00f3rio"},
            new String[]{"iris", "Iris 1.8.8 \u2014 buffers e entidades"},
            new String[]{"sodium", "Sodium 0.6.13 \u2014 oculta\u00e7\u00e3o de blocos"},
            new String[]{"armourers_workshop", "Armourer's beta.2/beta.3 \u2014 skins e estado"},
            new String[]{"clavis", "Clavis 0.2.11 \u2014 correntes"},
            new String[]{"mekanism", "Mekanism 10.7.18 \u2014 tubos e cabos"},
            new String[]{"create", "Create 6.0.9 \u2014 blocos funcionais"},
            new String[]{"flywheel", "Flywheel 1.0.6 \u2014 pe\u00e7as e ilumina\u00e7\u00e3o"},
            new String[]{"somake", "Somake 1.0.0-1.21.1 \u2014 skins e menus"},
            new String[]{"somakeblocks", "SomakeBlocks 1.0.4 \u2014 Mini You"},
            new String[]{"mcef", "MCEF 2.1.6 \u2014 navegadores"},
            new String[]{"particle_core", "Particle Core 0.3.3 \u2014 limpeza"},
            new String[]{"spudaciousshops", "SpudaciousShops 1.9.9 \u2014 lojas"},
            new String[]{"easy_villagers", "Easy Villagers 1.1.23 \u2014 miniaturas"},
            new String[]{"sophisticatedcore", "SophisticatedCore 1.5.1 \u2014 invent\u00e1rios"},
            new String[]{"sophisticatedbackpacks", "Backpacks 3.26.3 \u2014 mochila"},
            new String[]{"tooltipoverhaul", "Tooltip Overhaul 1.5.1 \u2014 dicas"},
            new String[]{"watermedia", "WaterMedia 2.1.37 \u2014 v\u00eddeos"},
            new String[]{"fabric_rendering_fluids_v1", "Fabric Fluids 3.1.6 \u2014 corre\u00e7\u00e3o da \u00e1gua"});

    public DependenciesScreen(Screen parent) {
        super(Component.literal("Compatibilidade"));
        this.parent = parent;
    }

    /**
     * Rows that fit between the header and the bottom buttons, 20 px each; at least 1 so page math
     * never divides by zero. Example: height 385 gives 12 rows.
     */
    private int rows() { return Math.max(1, (height - 145) / 20); }
    private int count() { return optimization ? OptimizationMods.ALL.size() : MODS.size(); }

    private String version(String id) {
        // Missing container yields the not-installed text instead of a version.
        return ModList.get().getModContainerById(id).map(c -> c.getModInfo().getVersion().toString()).orElse("N\u00e3o instalado");
    }

    @Override
    protected void init() {
        // Two tab buttons share the width with a 6 px gap.
        int x = 16, w = width - 32, half = (w - 6) / 2;
        // Switching tabs resets to the first page because the two lists differ in length.
        FlatActionButton loaded = new FlatActionButton(x, 40, half, 22, "Integra\u00e7\u00f5es", b -> { optimization = false; page = 0; rebuildWidgets(); });
        // The button of the tab already shown is disabled.
        loaded.active = optimization;
        addRenderableWidget(loaded);
        FlatActionButton opt = new FlatActionButton(x + half + 6, 40, half, 22, "Otimiza\u00e7\u00e3o", b -> { optimization = true; page = 0; rebuildWidgets(); });
        opt.active = !optimization;
        addRenderableWidget(opt);

        int visible = rows();
        // Clamp after a resize or tab switch shrank the page count. Example: 30 entries, 12 rows
        // gives last page (29)/12 = 2.
        page = Math.clamp(page, 0, Math.max(0, (count() - 1) / visible));
        for (int i = page * visible; i < Math.min(count(), (page + 1) * visible); i++) {
            String id = optimization ? OptimizationMods.ALL.get(i).id() : MODS.get(i)[0];
            String name = optimization ? OptimizationMods.ALL.get(i).name() : MODS.get(i)[1];
            boolean ok = ModList.get().isLoaded(id);
            // Row y must stay in step with render, which draws the status for the same row at 88 +
            // row*20.
            int y = 83 + (i - page * visible) * 20;
            String status = ok ? "Instalado" : "N\u00e3o instalado";
            // Space on the right is kept for the status text drawn in render, plus 8 px padding,
            // so the label cannot overlap it.
            int statusW = font.width(status) + 8;
            StringWidget label = new StringWidget(x, y, w - statusW, 18, Component.literal(font.plainSubstrByWidth(name, w - statusW - 4)), font).alignLeft();
            Component explanation;
            if (optimization) {
                OptimizationMods.Entry e = OptimizationMods.ALL.get(i);
                explanation = SettingsTooltips.explanation(e.name(),
                        "Afeta: " + e.category() + ". " + e.effect() + "\nObserve: " + e.note()
                                + "\nEstado: " + (ok ? "Carregado nesta instala\u00e7\u00e3o, vers\u00e3o " + version(id) : "N\u00e3o carregado nesta instala\u00e7\u00e3o."));
            } else if (id.equals("spark")) {
                explanation = SettingsTooltips.explanation("Spark",
                        "Afeta: Mede CPU, ticks e mem\u00f3ria nesta instala\u00e7\u00e3o.\nObserve: Ferramenta de diagn\u00f3stico opcional; n\u00e3o otimiza o jogo nem aumenta FPS por si s\u00f3.\nEstado: "
                                + (ok ? "Carregado, vers\u00e3o " + version(id) : "N\u00e3o carregado nesta instala\u00e7\u00e3o."));
            } else {
                explanation = SettingsTooltips.explanation(name,
                        "Afeta: Esta entrada identifica uma biblioteca ou integra\u00e7\u00e3o do Lua Performance.\nObserve: Presen\u00e7a n\u00e3o comprova que toda corre\u00e7\u00e3o esteja ativa; depende da vers\u00e3o e dos seus ajustes.\nEstado: "
                                + (ok ? "Carregado, vers\u00e3o " + version(id) : "N\u00e3o carregado nesta instala\u00e7\u00e3o."));
            }
            label.setTooltip(Tooltip.create(explanation));
            addRenderableWidget(label);
        }

        if (!optimization) {
            // Shown only on the integrations tab and disabled unless bendylib is loaded.
            FlatActionButton bendy = new FlatActionButton(x, height - 58, w, 20, "Configurar anima\u00e7\u00f5es Emotecraft-Bendy",
                    b -> minecraft.setScreen(new BendyLibConfigScreen(this)));
            bendy.active = ModList.get().isLoaded("bendylib");
            addRenderableWidget(bendy);
        }
        // Three bottom buttons with 4 px gaps between them.
        int bw = (w - 8) / 3;
        FlatActionButton prev = new FlatActionButton(x, height - 30, bw, 22, "Anterior", b -> { page--; rebuildWidgets(); });
        prev.active = page > 0; addRenderableWidget(prev);
        addRenderableWidget(new FlatActionButton(x + bw + 4, height - 30, bw, 22, "Voltar", b -> onClose()));
        FlatActionButton next = new FlatActionButton(x + 2 * (bw + 4), height - 30, bw, 22, "Pr\u00f3xima", b -> { page++; rebuildWidgets(); });
        // Enabled only when entries remain beyond this page.
        next.active = (page + 1) * visible < count(); addRenderableWidget(next);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        // Backdrop stops at height-36, above the bottom buttons at height-30.
        g.fill(8, 8, width - 8, height - 36, 0x90000000);
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
        String subtitle = optimization ? "Mods escolhidos \u2022 opcionais \u2022 passe o mouse para entender" : "Bibliotecas e integra\u00e7\u00f5es \u2022 passe o mouse para detalhes";
        g.drawCenteredString(font, font.plainSubstrByWidth(subtitle, width - 32), width / 2, 28, 0xB8C9CE);

        // Loaded count is recomputed each frame on either tab but only shown on the optimization
        // tab.
        int ok = 0;
        for (OptimizationMods.Entry e : OptimizationMods.ALL) if (ModList.get().isLoaded(e.id())) ok++;
        g.drawString(font, optimization ? ok + " de " + OptimizationMods.ALL.size() + " carregados" : "Estado dos mods nesta instala\u00e7\u00e3o", 16, 69, 0xB8C9CE, false);
        // Uses rows() from the current height, the same value init used for the labels.
        for (int i = page * rows(); i < Math.min(count(), (page + 1) * rows()); i++) {
            String id = optimization ? OptimizationMods.ALL.get(i).id() : MODS.get(i)[0];
            boolean ok2 = ModList.get().isLoaded(id);
            String status = ok2 ? "Instalado" : "N\u00e3o instalado";
            g.drawString(font, status, width - 16 - font.width(status), 88 + (i - page * rows()) * 20, ok2 ? 0x9EE3B3 : 0xFFCA78, false);
        }
        // Ceiling division for the page total. Example: 30 entries, 12 rows gives (30+11)/12 = 3;
        // at least 1 when the list is empty.
        if (optimization) g.drawCenteredString(font, "P\u00e1gina " + (page + 1) + " / " + Math.max(1, (count() + rows() - 1) / rows()), width / 2, height - 54, 0xB8C9CE);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int previous = page;
        // Moves one page per event whatever the scroll magnitude; positive scrollY goes back a
        // page.
        page = Math.clamp(page - (int) Math.signum(scrollY), 0, Math.max(0, (count() - 1) / rows()));
        // Consumes the event only when the page actually changed; otherwise the default handling
        // runs.
        if (page != previous) { rebuildWidgets(); return true; }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }
}
