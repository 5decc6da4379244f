// Stand-in for WaterFrames 2.1.19's DisplayList: the displays (TV media players) alive on this client.
package me.srrapero720.waterframes.client.display;

import java.util.Arrays;

public class DisplayList {
    private static Display[] displays = new Display[0];

    public static void add(Display display) {
        displays = Arrays.copyOf(displays, displays.length + 1);
        displays[displays.length - 1] = display;
    }

    public static void remove(Display display) {
        displays = Arrays.stream(displays).filter(listed -> listed != display).toArray(Display[]::new);
    }
}
