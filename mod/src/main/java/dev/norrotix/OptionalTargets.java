package dev.norrotix;

import java.util.Map;
import java.util.Set;

import net.neoforged.fml.ModList;

/** Optional integrations, by the class name callers pass, and the mod versions verified for each. */
public final class OptionalTargets {
    private record Target(String mod, Set<String> versions) { }

    private static final Map<String, Target> TARGETS = Map.of(
            "NativeSodiumIntegration", new Target("sodium", Set.of("0.6.13")),
            "Sodium08Integration", new Target("sodium", Set.of("0.8.0")),
            "TvReload", new Target("waterframes", Set.of("2.1.19")),
            "AwModelReloadKey", new Target("armourers_workshop", Set.of("3.2.0-beta.2", "3.2.0-beta.3")),
            "CameraPhotoPreparation", new Target("camera", Set.of("1.0.20")));

    private OptionalTargets() { }

    public static boolean hasCheck(String name) {
        return TARGETS.containsKey(name);
    }

    /** True without an entry; otherwise only when the mod is loaded at a verified version. */
    public static boolean allows(String name) {
        Target target = TARGETS.get(name);
        return target == null || ModList.get().getModContainerById(target.mod())
                .map(mod -> target.versions().contains(mod.getModInfo().getVersion().toString())).orElse(false);
    }
}
