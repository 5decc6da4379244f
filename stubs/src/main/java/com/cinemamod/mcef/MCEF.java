// Stand-in for MCEF 2.1.6: MCEF.
package com.cinemamod.mcef;

public class MCEF {
}
