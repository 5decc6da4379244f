/*
 * A settings screen that edits a private copy of the mod's properties and writes it back only when
 * "Aplicar" is pressed. A sidebar switches between categories. Category 0 lists a protection
 * toggle, the performance profiles and an import/export entry. The other categories list catalog
 * options, filtered by the search text, as toggle, text or slider widgets. Every edit goes through
 * change() or choose() into the draft, which also keeps the selected profile and the protection
 * flags consistent. Layout is recomputed from the scroll, category and query fields whenever
 * rebuildWidgets() calls init() again. Other screens hand results back through profileImported()
 * and detailedSaved().
 */
package dev.norrotix;

import io.github.kosmx.bendylib.config.BendyLibConfigScreen;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

public final class PatchConfigScreen extends Screen {
    /**
     * Positions matter: index 0 is the profile page, 6 gets the extra reload button, and 7 and 8
     * open separate screens instead of listing options; option categories are looked up as index -
     * 1.
     */
    private static final String[] CATEGORIES = {
            "Perfis", "Geral", "Máquinas", "Personagens", "Partículas", "Menus", "Vídeos", "Emotecraft-Bendy", "Compatibilidade"
    };

    private final Screen parent;
    /**
     * Edits land here only; "Cancelar" and onClose() drop it, and "Aplicar" saves it.
     */
    private final Properties draft = NorroTix.snapshot();
    private int category;
    private int scroll;
    private String query = "";
    /**
     * Profile id marked with "> " on the profile page; any manual edit through change() resets it
     * to "custom".
     */
    private String selected;
    private String status = "";
    /**
     * Mirrors the draft's keepWorldVisible property and is re-read whenever the draft is replaced
     * or a profile is applied.
     */
    private boolean keepWorld;
    /**
     * True only when protection was switched on from this screen or by a profile; "Aplicar"
     * reapplies protectWorld only when both this and keepWorld are set.
     */
    private boolean protectRequested;

    private EditBox search;

    /**
     * The cached option list is valid for this query and category; cachedCategory starts at -1 so
     * the first options() call always runs a lookup.
     */
    private String cachedQuery;
    private int cachedCategory = -1;
    private List<SettingsCatalog.Option> cachedOptions = List.of();

    /**
     * Set by a left click on the scrollbar track and cleared on release, so drags keep scrolling
     * even when the pointer leaves the track.
     */
    private boolean draggingScroll;

    public PatchConfigScreen(final Screen parent) {
        super(ModBrand.title());
        this.parent = parent;
        this.selected = this.draft.getProperty("selectedProfile", "custom");
        this.keepWorld = Boolean.parseBoolean(this.draft.getProperty("keepWorldVisible", "false"));
    }

    /**
     * Sidebar width is a quarter of the screen, clamped to 98..156 pixels; for example, width 480
     * gives 120 and width 800 gives 156.
     */
    private int side() {
        return Math.max(98, Math.min(156, this.width / 4));
    }

    private int contentX() {
        return this.side() + 18;
    }

    private int contentWidth() {
        return this.width - this.contentX() - 16;
    }

    /**
     * Profile rows are 34 pixels tall because render() draws each description 22 pixels below its
     * 20-pixel button.
     */
    private int step() {
        return this.category == 0 ? 34 : 26;
    }

    /**
     * The video category starts 26 pixels lower to leave room for the reload button placed at y
     * 48.
     */
    private int contentTop() {
        return this.category == 6 ? 74 : 48;
    }

    /**
     * Computes how many rows fit above the footer; for example, height 300 in category 1 gives
     * (300 - 32 - 56) / 26 = 8. The minimum of 1 keeps loops and scroll ranges from collapsing on
     * tiny windows.
     */
    private int visible() {
        final int footerHeight = 56 + (this.category == 6 ? 26 : 0);
        return Math.max(1, (this.height - 32 - footerHeight) / this.step());
    }

    /**
     * Runs a new lookup only when the category or query changed since the last call, because
     * init() and render() call this every rebuild and frame. Category 0 maps to the same lookup
     * index as category 1.
     */
    private List<SettingsCatalog.Option> options() {
        if (this.category != this.cachedCategory || !Objects.equals(this.query, this.cachedQuery)) {
            this.cachedOptions = OptionSearch.find(Math.max(0, this.category - 1), this.query);
            this.cachedQuery = this.query;
            this.cachedCategory = this.category;
        }
        return this.cachedOptions;
    }

    /**
     * The profile page has a fixed 7 rows: the protection toggle at 0, profiles at 1 to 5, and
     * import/export at 6.
     */
    private int count() {
        return this.category == 0 ? 7 : this.options().size();
    }

    /**
     * Replaces the whole draft with the imported settings and re-reads the profile and protection
     * flags from them. protectRequested is cleared so "Aplicar" does not push protection over the
     * imported values.
     */
    public void profileImported(final Properties settings) {
        this.draft.clear();
        this.draft.putAll(settings);
        this.selected = this.draft.getProperty("selectedProfile", "custom");
        this.keepWorld = Boolean.parseBoolean(this.draft.getProperty("keepWorldVisible", "false"));
        this.protectRequested = false;
        this.status = "Perfil importado. Revise e clique em Aplicar.";
    }

    /**
     * Takes the settings saved by a detailed editor as the new draft and treats them as a custom
     * selection.
     */
    public void detailedSaved(final Properties settings) {
        this.draft.clear();
        this.draft.putAll(settings);
        this.selected = "custom";
        this.protectRequested = false;
        this.keepWorld = Boolean.parseBoolean(this.draft.getProperty("keepWorldVisible", "false"));
        this.status = "Ajustes salvos.";
    }

    /**
     * Records one edit and marks the draft as custom.
     */
    private void change(final String key, final String value) {
        this.draft.setProperty(key, value);
        this.draft.setProperty("selectedProfile", "custom");
        this.selected = "custom";
        this.status = "Alterações ainda não aplicadas.";
        // `&&` binds tighter than `||`, so this matches a value of "true", or a non-blank
        // hiddenBlocks list, on any key in the set. For example, turning hideFlywheel on clears
        // keepWorldVisible, and turning it off leaves protection alone.
        if ((value.equals("true") || key.equals("hiddenBlocks") && !value.isBlank())
                && Set.of("hiddenBlocks", "hideFlywheel", "hideCreateBlocks", "hideMekanismBlocks", "blockEntityCulling", "mekanismContentsLod", "ironFarmVisualLod").contains(key)) {
            this.keepWorld = false;
            this.protectRequested = false;
            this.draft.setProperty("keepWorldVisible", "false");
        }
    }

    /**
     * apply() receives the current protection choice and may rewrite keepWorldVisible, so the flag
     * is read back from the draft afterwards. The rebuild moves the "> " marker.
     */
    private void choose(final PerformanceProfiles.Profile profile) {
        this.selected = profile.id();
        PerformanceProfiles.apply(this.draft, this.selected, this.keepWorld);
        this.keepWorld = Boolean.parseBoolean(this.draft.getProperty("keepWorldVisible"));
        this.protectRequested = this.keepWorld;
        this.status = "Perfil escolhido. Clique em Aplicar.";
        this.rebuildWidgets();
    }

    /**
     * Runs on every rebuildWidgets(), so each widget is recreated from the fields and only the
     * rows inside the current scroll window are built.
     */
    @Override
    protected void init() {
        final int cx = this.contentX();
        final int cw = this.contentWidth();

        this.search = new EditBox(this.font, cx, 10, cw, 20, Component.literal("Buscar opções"));
        this.search.setHint(Component.literal("Buscar opções..."));
        this.search.setValue(this.query);
        // rebuildWidgets() replaces this.search with a new box, so focus and the cursor are
        // restored on the new instance to let typing continue. Typing on the profile page jumps to
        // category 1, since profiles are not searchable.
        this.search.setResponder(value -> {
            this.query = value;
            this.scroll = 0;
            if (!value.isBlank() && this.category == 0) {
                this.category = 1;
            }
            this.rebuildWidgets();
            this.setFocused(this.search);
            this.search.setFocused(true);
            this.search.setCursorPosition(this.query.length());
        });
        this.addRenderableWidget(this.search);

        // One button per category, plus a Debug button after them when DebugAccess reports it is
        // available.
        for (int i = 0; i < CATEGORIES.length + (DebugAccess.available() ? 1 : 0); i++) {
            final int target = i;
            // Row spacing is (height - 80) / 10 clamped to 14..20, so height 240 gives 16. Button
            // height is one less, clamped to 13..19.
            final FlatActionButton button = new FlatActionButton(
                    10,
                    39 + i * Math.min(20, Math.max(14, (this.height - 80) / 10)),
                    this.side() - 2,
                    Math.min(19, Math.max(13, (this.height - 80) / 10 - 1)),
                    target == CATEGORIES.length ? "Debug" : CATEGORIES[i],
                    press -> {
                        // Debug, Bendy and compatibility buttons open other screens with this one
                        // as parent; the rest switch the page and reset scroll and query.
                        if (target == CATEGORIES.length) {
                            DebugAccess.open(this);
                        } else if (target == 7) {
                            if (ModList.get().isLoaded("bendylib")) {
                                this.minecraft.setScreen(new BendyLibConfigScreen(this));
                            }
                        } else if (target == 8) {
                            this.minecraft.setScreen(new DependenciesScreen(this));
                        } else {
                            this.category = target;
                            this.scroll = 0;
                            this.query = "";
                            this.rebuildWidgets();
                        }
                    }
            );
            // The Bendy button is disabled when bendylib is absent, matching the check in its
            // press handler.
            if (target == 7) {
                button.active = ModList.get().isLoaded("bendylib");
                button.setTooltip(Tooltip.create(SettingsTooltips.explanation(
                        "Animações Emotecraft-Bendy",
                        "Afeta: Abre os ajustes próprios das animações Bendy usadas pelo Emotecraft.\nBenefício: Permite ajustar as animações sem procurar o mod na lista.\nObserve: Essa tela tem seu próprio botão de salvar; seus ajustes não fazem parte dos perfis exportados."
                )));
            }
            this.addRenderableWidget(button);
        }

        // The video category gets this button in the space reserved by contentTop().
        if (this.category == 6) {
            final FlatActionButton reload = new FlatActionButton(
                    cx,
                    48,
                    cw - 8,
                    23,
                    "Recarregar TVs / Watermedia",
                    press -> TvVideoSettings.open(this)
            );
            reload.setTooltip(Tooltip.create(Component.literal("Abre a recuperação das TVs com tela preta neste cliente. Não altera os ajustes ainda não aplicados.")));
            this.addRenderableWidget(reload);
        }

        // Keeps the scroll inside 0..count - visible, since a query change or resize can shrink
        // the list below the old offset.
        this.scroll = Math.clamp(this.scroll, 0, Math.max(0, this.count() - this.visible()));
        if (this.category == 0) {
            for (int row = 0; row < this.visible() && this.scroll + row < this.count(); row++) {
                final int index = this.scroll + row;
                final int y = this.contentTop() + this.step() * row;
                if (index == 0) {
                    final FlatActionButton button = new FlatActionButton(
                            cx,
                            y,
                            cw - 8,
                            20,
                            "Manter blocos e máquinas: " + (this.keepWorld ? "Visíveis" : "Permitir cortes"),
                            press -> {
                                this.keepWorld = !this.keepWorld;
                                this.protectRequested = this.keepWorld;
                                this.draft.setProperty("keepWorldVisible", String.valueOf(this.keepWorld));
                                if (this.keepWorld) {
                                    PerformanceProfiles.protectWorld(this.draft);
                                    if (this.selected.equals("flywheel")) {
                                        this.selected = "custom";
                                        this.draft.setProperty("selectedProfile", "custom");
                                    }
                                } else if (!this.selected.equals("custom")) {
                                    PerformanceProfiles.apply(this.draft, this.selected, false);
                                }
                                this.status = "Alterações ainda não aplicadas.";
                                this.rebuildWidgets();
                            }
                    );
                    button.setTooltip(Tooltip.create(SettingsTooltips.protection()));
                    this.addRenderableWidget(button);
                } else if (index == 6) {
                    this.addRenderableWidget(new FlatActionButton(
                            cx,
                            y,
                            cw - 8,
                            20,
                            "Importar / exportar perfil",
                            press -> this.minecraft.setScreen(new ProfileExchangeScreen(this, this.draft))
                    ));
                } else {
                    // Rows 1 to 5 read ALL entries 0 to 4.
                    final PerformanceProfiles.Profile profile = PerformanceProfiles.ALL.get(index - 1);
                    final FlatActionButton button = new FlatActionButton(
                            cx,
                            y,
                            cw - 8,
                            20,
                            (this.selected.equals(profile.id()) ? "> " : "") + profile.name(),
                            press -> this.choose(profile)
                    );
                    button.setTooltip(Tooltip.create(SettingsTooltips.profile(profile)));
                    this.addRenderableWidget(button);
                }
            }
        } else {
            final List<SettingsCatalog.Option> entries = this.options();
            for (int row = 0; row < this.visible() && this.scroll + row < entries.size(); row++) {
                final SettingsCatalog.Option option = entries.get(this.scroll + row);
                final int y = this.contentTop() + this.step() * row;
                // This key opens its own editor screen, with the same draft, instead of an inline
                // widget.
                if (option.key().equals("gnetumGroups")) {
                    final FlatActionButton button = new FlatActionButton(
                            cx,
                            y,
                            cw - 8,
                            23,
                            "Configurar grupos da interface",
                            press -> this.minecraft.setScreen(new InterfaceGroupsScreen(this, this.draft))
                    );
                    button.setTooltip(Tooltip.create(SettingsTooltips.option(option)));
                    this.addRenderableWidget(button);
                } else if (option.toggle()) {
                    final FlatActionButton button = new FlatActionButton(
                            cx,
                            y,
                            cw - 8,
                            23,
                            "",
                            press -> {
                                // Goes through change() so that enabling a hiding option also
                                // switches protection off, and the rebuild shows that.
                                this.change(option.key(), String.valueOf(!Boolean.parseBoolean(this.draft.getProperty(option.key(), option.initial()))));
                                this.rebuildWidgets();
                            }
                    ) {
                        @Override
                        public void renderWidget(final GuiGraphics g, final int mouseX, final int mouseY, final float partial) {
                            g.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(),
                                    this.isHoveredOrFocused() ? 0xA0444F54 : 0x80151A1E);
                            g.drawString(PatchConfigScreen.this.font,
                                    PatchConfigScreen.this.font.plainSubstrByWidth(option.label(), this.getWidth() - 30),
                                    this.getX() + 6,
                                    this.getY() + 7,
                                    0xFFFFFF,
                                    false);
                            final int x = this.getX() + this.getWidth() - 19;
                            g.renderOutline(x, this.getY() + 6, 11, 11, 0xFFD1D8D5);
                            if (Boolean.parseBoolean(PatchConfigScreen.this.draft.getProperty(option.key(), option.initial()))) {
                                g.fill(x + 2, this.getY() + 8, x + 9, this.getY() + 15, 0xFF8ED6AE);
                            }
                        }
                    };
                    // The message is set after construction to the option label, while
                    // renderWidget draws its own truncated label that leaves about 30 pixels for
                    // the checkbox.
                    button.setMessage(Component.literal(option.label()));
                    button.setTooltip(Tooltip.create(SettingsTooltips.option(option)));
                    this.addRenderableWidget(button);
                } else if (option.text()) {
                    // The box fills the right part of the row, starting min(125, cw / 2) to the
                    // right; render() draws the label to its left. The responder does not rebuild,
                    // so focus stays in the box while typing.
                    final EditBox box = new EditBox(this.font, cx + Math.min(125, cw / 2), y + 2, cw - Math.min(125, cw / 2) - 10, 20, Component.literal(option.label()));
                    box.setMaxLength(4096);
                    box.setValue(this.draft.getProperty(option.key(), option.initial()));
                    box.setResponder(value -> this.change(option.key(), value));
                    box.setTooltip(Tooltip.create(SettingsTooltips.option(option)));
                    this.addRenderableWidget(box);
                } else {
                    // The slider works on a 0..1 fraction. For example, min 0, max 200 and value
                    // 50 start at 0.25, and any fraction maps back as min + round(fraction * (max
                    // - min)).
                    final int min = OptionSearch.minimum(option);
                    final int max = option.maximum();
                    final int value = VisualConfig.number(this.draft, option.key(), Integer.parseInt(option.initial()), min, max);
                    final AbstractSliderButton slider = new AbstractSliderButton(cx, y, cw - 8, 23, Component.literal(option.label()), (double) (value - min) / (max - min)) {
                        @Override
                        protected void updateMessage() {
                            this.setMessage(Component.literal(option.label() + ": " + (min + Math.round(this.value * (max - min)))));
                        }

                        @Override
                        protected void applyValue() {
                            // Writes every slider movement straight into the draft through
                            // change().
                            PatchConfigScreen.this.change(option.key(), String.valueOf(min + Math.round(this.value * (max - min))));
                        }

                        @Override
                        public void renderWidget(final GuiGraphics g, final int mouseX, final int mouseY, final float partial) {
                            g.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(),
                                    this.isHoveredOrFocused() ? 0xA0444F54 : 0x80151A1E);
                            final int v = min + (int) Math.round(this.value * (max - min));
                            g.drawString(PatchConfigScreen.this.font, PatchConfigScreen.this.font.plainSubstrByWidth(option.label(), this.getWidth() - 58), this.getX() + 6, this.getY() + 7, 0xFFFFFF, false);
                            final String number = String.valueOf(v);
                            g.drawString(PatchConfigScreen.this.font, number, this.getX() + this.getWidth() - PatchConfigScreen.this.font.width(number) - 6, this.getY() + 7, 0x9BE2BD, false);
                            // The thin bar along the bottom edge shows the fraction as a filled
                            // width.
                            g.fill(this.getX() + 2, this.getY() + this.getHeight() - 2, this.getX() + 2 + (int) ((this.getWidth() - 4) * this.value), this.getY() + this.getHeight() - 1, 0xFF83CBA3);
                        }
                    };
                    slider.setTooltip(Tooltip.create(SettingsTooltips.option(option)));
                    this.addRenderableWidget(slider);
                }
            }
        }

        // Three footer buttons up to 90 pixels wide, right-aligned with 4-pixel gaps. For example,
        // width 480 gives cw 326, a button width of min(90, 106) = 90, and a start of 480 - 16 -
        // 270 - 8 = 186.
        final int buttonWidth = Math.min(90, (cw - 8) / 3);
        final int start = this.width - 16 - buttonWidth * 3 - 8;
        this.addRenderableWidget(new FlatActionButton(start, this.height - 29, buttonWidth, 21, "Padrão visual", press -> {
            // Protection is forced on before choose(), so the first profile is applied with
            // keepWorld true and protectRequested follows it.
            this.keepWorld = true;
            this.choose(PerformanceProfiles.ALL.getFirst());
        }));
        this.addRenderableWidget(new FlatActionButton(start + buttonWidth + 4, this.height - 29, buttonWidth, 21, "Cancelar", press -> this.onClose()));
        this.addRenderableWidget(new FlatActionButton(start + 2 * (buttonWidth + 4), this.height - 29, buttonWidth, 21, "Aplicar", press -> {
            try {
                // Protection is reapplied last, so later option edits cannot leave protected keys
                // changed. A failed save keeps the screen open with an error status.
                if (this.protectRequested && this.keepWorld) {
                    PerformanceProfiles.protectWorld(this.draft);
                }
                ClientConfigActions.save(this.draft);
                this.minecraft.setScreen(this.parent);
            } catch (final IOException failure) {
                this.status = "Não foi possível salvar.";
            }
        }));
    }

    /**
     * Maps the pointer's y position on the track to a scroll offset. For example, height 300 and
     * top 48 give a span of 208; with 20 rows and 8 visible, y = 152 gives round(104 / 208 * 12) =
     * 6.
     */
    private void scrollTo(final double y) {
        final int span = Math.max(1, this.height - this.contentTop() - 44);
        this.scroll = Math.clamp((int) Math.round((y - this.contentTop()) / span * Math.max(0, this.count() - this.visible())), 0, Math.max(0, this.count() - this.visible()));
        this.rebuildWidgets();
    }

    @Override
    public boolean mouseClicked(final double x, final double y, final int button) {
        // The hit area is a strip 8 to 17 pixels from the right edge, active only when the list
        // overflows.
        if (button == 0 && this.count() > this.visible() && x >= this.width - 17 && x <= this.width - 8 && y >= this.contentTop() && y < this.height - 44) {
            this.draggingScroll = true;
            this.scrollTo(y);
            return true;
        }
        return super.mouseClicked(x, y, button);
    }

    @Override
    public boolean mouseDragged(final double x, final double y, final int button, final double dx, final double dy) {
        if (this.draggingScroll) {
            this.scrollTo(y);
            return true;
        }
        return super.mouseDragged(x, y, button, dx, dy);
    }

    @Override
    public boolean mouseReleased(final double x, final double y, final int button) {
        if (this.draggingScroll) {
            this.draggingScroll = false;
            return true;
        }
        return super.mouseReleased(x, y, button);
    }

    @Override
    public boolean mouseScrolled(final double x, final double y, final double horizontal, final double vertical) {
        if (x >= this.contentX() && y >= 42.0D && y < this.height - 40) {
            // Each wheel notch moves two rows in the direction of its sign, whatever its size. The
            // event is consumed only when the offset actually changes, otherwise it passes to
            // super.
            final int next = Math.clamp(this.scroll - (int) Math.signum(vertical) * 2, 0, Math.max(0, this.count() - this.visible()));
            if (next != this.scroll) {
                this.scroll = next;
                this.rebuildWidgets();
                return true;
            }
        }
        return super.mouseScrolled(x, y, horizontal, vertical);
    }

    @Override
    public void render(final GuiGraphics g, final int x, final int y, final float partial) {
        // Panels are filled before super.render so that widgets are drawn on top of them, and the
        // text below is drawn after the widgets.
        g.fill(8, 8, this.side() + 8, this.height - 38, 0x95000000);
        g.fill(this.contentX() - 4, 38, this.width - 10, this.height - 38, 0x85000000);
        g.blit(LogoButton.LOGO, 12, 10, 19, 19, 0f, 0f, 512, 512, 512, 512);
        g.drawString(this.font, Language.getInstance().getVisualOrder(this.font.substrByWidth(ModBrand.title(), this.side() - 32)), 35, 16, 0xFFFFFF, false);
        super.render(g, x, y, partial);
        // The highlight uses the same spacing formula as the sidebar buttons in init(), so the two
        // must change together. Only categories 0 to 6 can be the current page.
        if (this.category < 7) {
            g.fill(9, 39 + this.category * Math.min(20, Math.max(14, (this.height - 80) / 10)), 12, 58 + this.category * Math.min(20, Math.max(14, (this.height - 80) / 10)), 0xFF82D09F);
        }

        if (this.category == 0) {
            for (int row = 0; row < this.visible() && this.scroll + row < this.count(); row++) {
                final int index = this.scroll + row;
                final String description = index == 0
                        ? "Escolha o que pode desaparecer."
                        : index == 6 ? "Compartilhe seus ajustes com outras pessoas."
                        : PerformanceProfiles.ALL.get(index - 1).description();
                // Descriptions sit 22 pixels under each profile button, inside the taller 34-pixel
                // step.
                g.drawString(this.font, this.font.plainSubstrByWidth(description, this.contentWidth() - 12), this.contentX() + 3, this.contentTop() + this.step() * row + 22, 0xBCC9CC, false);
            }
        } else {
            final List<SettingsCatalog.Option> entries = this.options();
            for (int row = 0; row < this.visible() && this.scroll + row < entries.size(); row++) {
                final SettingsCatalog.Option option = entries.get(this.scroll + row);
                if (option.text()) {
                    // Text options draw their label here because their EditBox covers only the
                    // right side of the row.
                    g.drawString(this.font, this.font.plainSubstrByWidth(option.label(), Math.min(120, this.contentWidth() / 2) - 4), this.contentX() + 4, this.contentTop() + this.step() * row + 8, 0xFFFFFF, false);
                }
            }
            if (entries.isEmpty()) {
                g.drawString(this.font, "Nenhuma opção encontrada.", this.contentX() + 8, this.contentTop() + 8, 0xBBBBBB, false);
            }
        }

        if (this.count() > this.visible()) {
            final int top = this.contentTop();
            final int bottom = this.height - 44;
            final int track = bottom - top;
            // The thumb length is proportional to visible / count, with a 14-pixel minimum. For
            // example, a track of 208 with 8 of 20 rows gives 83, and it moves over track - thumb
            // as scroll goes from 0 to count - visible.
            final int thumb = Math.max(14, track * this.visible() / this.count());
            final int start = top + (track - thumb) * this.scroll / Math.max(1, this.count() - this.visible());
            g.fill(this.width - 14, top, this.width - 11, bottom, 0x88777777);
            g.fill(this.width - 14, start, this.width - 11, start + thumb, 0xFFC5D0CE);
        }

        // The status line sits just above the content panel and shows a hover hint until a status
        // is set.
        final String message = this.status.isEmpty() ? "Passe o mouse para ver os detalhes." : this.status;
        g.drawString(this.font, this.font.plainSubstrByWidth(message, this.contentWidth() - 12), this.contentX() + 3, 36, 0xB5C9BC, false);
    }

    /**
     * Returns without saving, so every draft change is discarded.
     */
    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }
}
