// Stand-in for MCEF 2.1.6: MCEFBrowser. It holds no native browser, so closing frees nothing.
package com.cinemamod.mcef;

public class MCEFBrowser {
    public void close() {
    }
}
