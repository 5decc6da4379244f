/*
 * Builds the tooltip components of the settings screens as literal text: a title line, a newline,
 * then the body. It does this for the world-protection switch, for a profile and for a single
 * catalogue option.
 */
package dev.norrotix;

import net.minecraft.network.chat.Component;

/** Tooltip texts of the settings screens: a title line, then the explanation. */
public final class SettingsTooltips {
    private SettingsTooltips() { }

    public static Component explanation(String title, String text) {
        return Component.literal(title + "\n" + text);
    }

    public static Component protection() {
        return explanation("Manter blocos e máquinas",
                "Visíveis: nenhum perfil oculta blocos, máquinas, peças Flywheel ou conteúdos por distância.\n"
                        + "Permitir cortes: os perfis podem ocultar esses elementos para ganhar desempenho.");
    }

    public static Component profile(PerformanceProfiles.Profile profile) {
        return explanation(profile.name(), profile.description());
    }

    /** Help text, then the default value and, for numbers, the accepted range. */
    public static Component option(SettingsCatalog.Option option) {
        // Toggles show their default as Sim or Não through Boolean.parseBoolean, so any initial
        // value other than a case-insensitive "true" reads Não. Other options show the raw initial
        // value, or (vazio) when it is empty.
        String text = option.help() + "\nPadrão: " + (option.toggle() ? Boolean.parseBoolean(option.initial()) ? "Sim" : "Não"
                : option.initial().isEmpty() ? "(vazio)" : option.initial());
        // Only numeric options get limits. Help text containing "Mínimo: 1.000" with a maximum of
        // 5000 shows "Limites: 1000 a 5000"; without that phrase the lower bound is shown as 0.
        if (!option.toggle() && !option.text()) text += "\nLimites: " + OptionSearch.minimum(option) + " a " + option.maximum();
        return explanation(option.label(), text);
    }
}
