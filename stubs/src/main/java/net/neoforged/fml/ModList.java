// Stand-in for NeoForge 21.1's ModList: the mods the stand-in client was started with.
package net.neoforged.fml;

import java.util.List;
import java.util.Optional;

public class ModList {
    private static ModList instance = new ModList(List.of());
    private final List<ModContainer> mods;

    private ModList(List<ModContainer> mods) {
        this.mods = List.copyOf(mods);
    }

    public static ModList of(List<ModContainer> mods) {
        instance = new ModList(mods);
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String id) {
        return getModContainerById(id).isPresent();
    }

    public Optional<? extends ModContainer> getModContainerById(String id) {
        return mods.stream().filter(mod -> mod.getModId().equals(id)).findFirst();
    }
}
