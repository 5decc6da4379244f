// Stand-in for Minecraft 1.21.1's RegistryAccess: the registries a connection knows.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.RegistryOps;

public class RegistryAccess {
    public <V> RegistryOps<V> createSerializationContext(DynamicOps<V> delegate) {
        return new RegistryOps<>(delegate);
    }
}
