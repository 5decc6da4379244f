/*
 * Holds a fixed, read-only list of six client optimization mods, each with an identifier, a
 * display name, a category, a Portuguese effect line and a caveat note. Nothing here checks
 * whether any of them is installed.
 */
package dev.norrotix;

import java.util.List;

/** Well-known optional client optimization mods for NeoForge 1.21.1. */
public final class OptimizationMods {
    public record Entry(String id, String name, String category, String effect, String note) {}

    /**
     * List.of keeps the entries in declaration order and rejects any attempt to add or remove, so
     * every reader sees the same order.
     */
    public static final List<Entry> ALL = List.of(
            new Entry("sodium", "Sodium", "terreno", "Renderiza o mundo de outro jeito e aumenta bastante o FPS.", "Shaders exigem o Iris."),
            new Entry("modernfix", "ModernFix", "memória e carregamento", "Usa menos memória e abre o jogo mais rápido.", "Cada correção pode ser desligada na configuração dele."),
            new Entry("ferritecore", "FerriteCore", "memória", "Compartilha dados repetidos de modelos e blocos.", "Ganho maior em pacotes grandes."),
            new Entry("immediatelyfast", "ImmediatelyFast", "interface", "Agrupa desenhos de HUD, texto e mapas.", "HUDs muito antigos podem desenhar fora de ordem."),
            new Entry("entityculling", "Entity Culling", "entidades", "Não desenha entidades escondidas atrás de paredes.", "Algo pode surgir com breve atraso."),
            new Entry("dynamic_fps", "Dynamic FPS", "janela sem foco", "Reduz o FPS com a janela minimizada ou sem foco.", "Não muda o FPS em primeiro plano."));

    private OptimizationMods() {}
}
