// Stand-in for DataFixerUpper's DynamicOps: names the format values are read from.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
