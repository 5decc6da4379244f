package dev.norrotix;

// SKELETON
public final class IdentityOperationCache<V> {
    public IdentityOperationCache(int limit) {}
    public V get(Object a, Object b, Object op) { return null; }
    public void put(Object a, Object b, Object op, V value) {}
}
