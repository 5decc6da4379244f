package dev.norrotix;

import net.neoforged.fml.ModList;

/** Whether the Armourer's Workshop and Camera mod patches may run: mod loaded at a verified version. */
public final class OptionalPatchGate {
    private OptionalPatchGate() { }

    public static boolean awModelReloadAvailable() {
        return ModList.get().isLoaded("armourers_workshop") && OptionalTargets.allows("AwModelReloadKey");
    }

    public static boolean cameraAvailable() {
        return ModList.get().isLoaded("camera") && OptionalTargets.allows("CameraPhotoPreparation");
    }
}
