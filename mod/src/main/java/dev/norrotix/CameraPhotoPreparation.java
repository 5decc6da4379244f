package dev.norrotix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Camera mod photos being prepared off the render thread; dropped on logout. */
public final class CameraPhotoPreparation {
    private static final Map<Object, Object> PHOTOS = new ConcurrentHashMap<>();

    private CameraPhotoPreparation() { }

    public static void clear() {
        PHOTOS.clear();
    }
}
