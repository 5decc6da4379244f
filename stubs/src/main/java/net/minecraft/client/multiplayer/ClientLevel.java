// Stand-in for Minecraft 1.21.1's ClientLevel: the loaded world, with no content.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
