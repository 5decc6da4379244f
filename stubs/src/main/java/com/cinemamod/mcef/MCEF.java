// Stand-in for MCEF 2.1.6: MCEF. Nothing starts Chromium here, so it stays uninitialized unless a
// test marks it started.
package com.cinemamod.mcef;

public class MCEF {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }
}
