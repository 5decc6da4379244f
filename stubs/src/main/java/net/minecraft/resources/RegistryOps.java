// Stand-in for Minecraft 1.21.1's RegistryOps: a format that can also look up registries.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

public record RegistryOps<T>(DynamicOps<T> delegate) implements DynamicOps<T> {
}
