package dev.norrotix;

// SKELETON
public final class CameraPhotoPreparation {
    public static void clear() {}
}
