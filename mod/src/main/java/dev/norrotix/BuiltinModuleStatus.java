package dev.norrotix;

import java.util.List;

import net.neoforged.fml.ModList;

/** Small mods built into this one; each copy stands down when its original mod is loaded. */
public final class BuiltinModuleStatus {
    /** internal is the original mod's id. */
    public record Module(String internal, String name) {}

    public static final List<Module> ALL = List.of(new Module("familiarringfix", "FamiliarRing Fix"), new Module("bendylib", "BendyLib"));

    public static String state(Module module) {
        if (ModList.get().isLoaded(module.internal())) return "Mod original";
        return Boolean.parseBoolean(NorroTix.snapshot().getProperty("enabled")) ? "Ativo" : "Desativado";
    }

    public static String details(Module module) {
        return "Cópia de " + module.name() + " incluída no Lua Performance.\nEstado: " + state(module)
                + ". Com o mod original instalado, a cópia fica parada.";
    }

    private BuiltinModuleStatus() {}
}
