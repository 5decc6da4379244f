// Stand-in for Minecraft 1.21.1's ResourceManager: the loaded resource packs.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
