// Stand-in for NeoForge 21.1's IExtensionPoint.
package net.neoforged.fml;

public interface IExtensionPoint {
}
