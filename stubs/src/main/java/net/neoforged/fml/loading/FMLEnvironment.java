// Stand-in for NeoForge 21.1's FMLEnvironment: the stand-in client is a development run.
package net.neoforged.fml.loading;

public class FMLEnvironment {
    public static boolean production = false;
}
