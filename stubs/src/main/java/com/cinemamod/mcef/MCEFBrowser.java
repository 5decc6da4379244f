// Stand-in for MCEF 2.1.6: MCEFBrowser.
package com.cinemamod.mcef;

public class MCEFBrowser {
}
