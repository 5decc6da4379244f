package dev.norrotix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** Named presets that set a handful of catalogue options at once. */
public final class PerformanceProfiles {
    public record Profile(String id, String name, String description) { }

    /** The first entry is the visual default that "Padrão visual" applies. */
    public static final List<Profile> ALL = List.of(
            new Profile("visual", "Visual", "Aparência completa; só otimizações que não mudam o que se vê."),
            new Profile("balanced", "Equilibrado", "Corta detalhes distantes pouco notados."),
            new Profile("performance", "Desempenho", "Menos partículas, armaduras e jogadores distantes."),
            new Profile("lowend", "Computador fraco", "O máximo de cortes visuais para máquinas modestas."),
            new Profile("flywheel", "Sem Flywheel", "Oculta peças animadas Flywheel; as máquinas continuam funcionando.")
    );

    private static final Map<String, Map<String, String>> VALUES = complete(Map.of(
            "visual", Map.of("hideFlywheel", "false", "hideArmor", "false", "hidePlayers", "false", "hideSmoke", "false", "particlePercent", "100", "blockEntityDistance", "64"),
            "balanced", Map.of("hideFlywheel", "false", "hideArmor", "true", "armorDistance", "16", "hidePlayers", "false", "particlePercent", "75", "blockEntityDistance", "32"),
            "performance", Map.of("hideArmor", "true", "armorDistance", "8", "hidePlayers", "true", "playerDistance", "64", "particlePercent", "50", "hideSmoke", "true", "blockEntityDistance", "24"),
            "lowend", Map.of("hideArmor", "true", "armorDistance", "8", "hidePlayers", "true", "playerDistance", "32", "particlePercent", "25", "hideSmoke", "true", "hideExplosions", "true", "blockEntityDistance", "16"),
            "flywheel", Map.of("hideFlywheel", "true", "blockEntityCulling", "true", "particlePercent", "75", "blockEntityDistance", "32")
    ));

    private PerformanceProfiles() { }

    /**
     * Gives each profile every key that any profile sets, at the catalogue's initial value where it
     * names none, so a profile's result never depends on the one chosen before.
     */
    private static Map<String, Map<String, String>> complete(Map<String, Map<String, String>> given) {
        Map<String, Map<String, String>> all = new HashMap<>();
        given.forEach((id, values) -> {
            Map<String, String> full = new HashMap<>(values);
            for (SettingsCatalog.Option option : SettingsCatalog.ALL)
                if (given.values().stream().anyMatch(other -> other.containsKey(option.key()))) full.putIfAbsent(option.key(), option.initial());
            all.put(id, full);
        });
        return all;
    }

    /**
     * Sets the profile's values and remembers it. The flywheel profile exists to hide parts, so it
     * never keeps the world protected.
     */
    public static void apply(Properties properties, String id, boolean keepWorld) {
        boolean keep = keepWorld && !id.equals("flywheel");
        properties.putAll(VALUES.getOrDefault(id, Map.of()));
        properties.setProperty("selectedProfile", id);
        properties.setProperty("keepWorldVisible", String.valueOf(keep));
        if (keep) protectWorld(properties);
    }

    /** Turns off every setting that can make blocks or machines disappear. */
    public static void protectWorld(Properties properties) {
        properties.setProperty("hiddenBlocks", "");
        for (String key : List.of("hideFlywheel", "hideCreateBlocks", "hideMekanismBlocks", "blockEntityCulling", "mekanismContentsLod", "ironFarmVisualLod"))
            properties.setProperty(key, "false");
    }
}
