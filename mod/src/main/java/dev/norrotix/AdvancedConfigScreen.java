/*
 * Edits a private Properties copy of the client settings through tab buttons and paged rows of
 * text boxes, toggles and sliders built from the SettingsCatalog options of the current tab. Every
 * widget callback writes straight into draft, and rebuildWidgets re-runs init, which reads each
 * value back from draft, so switching tab or page keeps pending edits. Saving stamps two profile
 * keys, passes draft to ClientConfigActions.save, hands it to a PatchConfigScreen parent and
 * returns there. A save failure keeps the screen open and puts the message in status, which render
 * draws.
 */
package dev.norrotix;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Tabbed controls with an explicit draft, so Cancel cannot leak changes. */
public final class AdvancedConfigScreen extends Screen {
    private final Screen parent;
    /**
     * The only state the widgets write to; entries are copied from the initial Properties, so
     * edits here leave that object untouched until Save hands draft on.
     */
    private final Properties draft = new Properties();
    /**
     * Index into SettingsCatalog.TABS; options whose tab() equals it are listed.
     */
    private int tab;
    /**
     * Zero-based page within the current tab; reset to 0 on tab change and clamped again in init.
     */
    private int page;
    private String status = "Iris: algumas mudanças exigem reinício.";

    /**
     * Without explicit values the draft starts from NorroTix.snapshot().
     */
    public AdvancedConfigScreen(Screen parent) { this(parent, NorroTix.snapshot()); }
    public AdvancedConfigScreen(Screen parent, Properties initial) {
        super(ModBrand.title().append(Component.literal(" — Ajustes detalhados")));
        this.parent = parent;
        draft.putAll(initial);
    }

    @Override
    protected void init() {
        int gap = 4;
        // The row width is capped at 520 and at width minus 40, then split into three columns with
        // two 4 px gaps, never below 60; width 600 gives min(560, 520) = 520, (520 - 8) / 3 = 170,
        // and left = (600 - 518) / 2 = 41.
        int tabWidth = Math.max(60, (Math.min(width - 40, 520) - gap * 2) / 3);
        int left = (width - (tabWidth * 3 + gap * 2)) / 2;
        for (int i = 0; i < SettingsCatalog.TABS.length; i++) {
            int selected = i;
            Button button = Button.builder(Component.literal(SettingsCatalog.TABS[i]), b -> {
                tab = selected;
                page = 0;
                rebuildWidgets();
            }).bounds(left + (i % 3) * (tabWidth + gap), 28 + (i / 3) * 24, tabWidth, 20).build();
            // The current tab is disabled, which marks it as selected.
            button.active = i != tab;
            addRenderableWidget(button);
        }

        List<SettingsCatalog.Option> options = SettingsCatalog.ALL.stream().filter(o -> o.tab() == tab).toList();
        // Rows of 26 px fit between the first row at y 82 and the footer; height 400 gives 252 /
        // 26 = 9 rows, and 20 options then need (20 + 8) / 9 = 3 pages.
        int rows = Math.max(1, (height - 148) / 26);
        int pages = Math.max(1, (options.size() + rows - 1) / rows);
        // Pulls page back into range when a resize leaves fewer pages than before.
        page = Math.min(page, pages - 1);
        int rowWidth = Math.min(width - 40, 520);
        int x = (width - rowWidth) / 2;
        for (int i = page * rows; i < Math.min(options.size(), (page + 1) * rows); i++) {
            SettingsCatalog.Option option = options.get(i);
            int y = 82 + (i - page * rows) * 26;
            if (option.text()) {
                EditBox box = new EditBox(font, x, y, rowWidth, 20, Component.literal(option.label()));
                box.setHint(Component.literal(option.label()));
                box.setMaxLength(4096);
                // A key missing from draft shows the option's initial value.
                box.setValue(draft.getProperty(option.key(), option.initial()));
                // Each keystroke is stored in draft at once, so nothing is lost when init rebuilds
                // the widgets.
                box.setResponder(value -> draft.setProperty(option.key(), value));
                box.setTooltip(Tooltip.create(SettingsTooltips.option(option)));
                addRenderableWidget(box);
            } else if (option.toggle()) {
                Button button = Button.builder(toggleText(option), b -> {
                    // Flips the value currently in draft; a missing key falls back to initial(),
                    // and any text other than "true" parses as false, so the first press sets
                    // "true".
                    boolean enabled = !Boolean.parseBoolean(draft.getProperty(option.key(), option.initial()));
                    draft.setProperty(option.key(), Boolean.toString(enabled));
                    b.setMessage(toggleText(option));
                }).bounds(x, y, rowWidth, 20).build();
                // Toggles get a tooltip only when help text exists, unlike text boxes and sliders.
                if (!option.help().isEmpty()) button.setTooltip(Tooltip.create(SettingsTooltips.option(option)));
                addRenderableWidget(button);
            } else {
                int minimum = OptionSearch.minimum(option);
                int value = VisualConfig.number(draft, option.key(), Integer.parseInt(option.initial()), minimum, option.maximum());
                AbstractSliderButton slider = new AbstractSliderButton(x, y, rowWidth, 20,
                    Component.literal(option.label() + ": " + value), (double) (value - minimum) / (option.maximum() - minimum)) {
                    @Override protected void updateMessage() {
                        // Maps the fraction back to an integer, so 0.25 on 0..200 reads 0 +
                        // round(50) = 50.
                        setMessage(Component.literal(option.label() + ": " + (minimum + Math.round(this.value * (option.maximum() - minimum)))));
                    }
                    @Override protected void applyValue() {
                        // Stores the same rounded number the label shows; Math.round on a double
                        // returns long, hence Long.toString.
                        draft.setProperty(option.key(), Long.toString(minimum + Math.round(this.value * (option.maximum() - minimum))));
                    }
                };
                slider.setTooltip(Tooltip.create(SettingsTooltips.option(option)));
                addRenderableWidget(slider);
            }
        }
        Button previous = addRenderableWidget(Button.builder(Component.literal("‹"), b -> { page--; rebuildWidgets(); })
            .bounds(x, height - 61, 40, 20).build());
        previous.active = page > 0;
        Button next = addRenderableWidget(Button.builder(Component.literal("›"), b -> { page++; rebuildWidgets(); })
            .bounds(x + rowWidth - 40, height - 61, 40, 20).build());
        // Next stays enabled only while a later page exists; on the last page index pages - 1 it
        // is disabled.
        next.active = page + 1 < pages;

        int buttonWidth = Math.min(140, (width - 48) / 3);
        addRenderableWidget(Button.builder(Component.literal("Restaurar padrões"), b -> {
            // Resets the options of every tab, not only the visible one, and only inside draft;
            // nothing is written until Save.
            for (SettingsCatalog.Option o : SettingsCatalog.ALL) draft.setProperty(o.key(), o.initial());
            rebuildWidgets();
        }).bounds((width - (buttonWidth * 3 + 8)) / 2, height - 30, buttonWidth, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Cancelar"), b -> onClose())
            .bounds((width - (buttonWidth * 3 + 8)) / 2 + buttonWidth + 4, height - 30, buttonWidth, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Salvar e aplicar"), b -> {
            try {
                // These two keys are always overwritten on save, whatever the draft held.
                draft.setProperty("selectedProfile", "custom");
                draft.setProperty("keepWorldVisible", "false");
                ClientConfigActions.save(draft);
                if (parent instanceof PatchConfigScreen profiles) profiles.detailedSaved(draft);
                // Reached only when save did not throw; on IOException the screen stays open with
                // the error in status.
                minecraft.setScreen(parent);
            } catch (IOException e) { status = "Falha ao salvar: " + e.getMessage(); }
        }).bounds((width - (buttonWidth * 3 + 8)) / 2 + buttonWidth * 2 + 8, height - 30, buttonWidth, 20).build());
    }

    /**
     * Label text follows draft, so after each press it shows the new state.
     */
    private Component toggleText(SettingsCatalog.Option o) {
        return Component.literal(o.label() + ": " + (Boolean.parseBoolean(draft.getProperty(o.key(), o.initial())) ? "Sim" : "Não"));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        super.render(graphics, mouseX, mouseY, partial);
        graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFF);
        // Status shares a line with the page number, just above the previous and next buttons.
        graphics.drawCenteredString(font, "Página " + (page + 1) + " — " + status, width / 2, height - 57, 0xDDDDDD);
    }

    /**
     * Cancel and Escape both end here, leaving without saving, so the draft is dropped.
     */
    @Override public void onClose() { minecraft.setScreen(parent); }
}
