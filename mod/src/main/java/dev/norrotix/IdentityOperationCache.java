package dev.norrotix;

import java.util.LinkedHashMap;
import java.util.Map;

/** Results of an operation on two objects, keyed by the identities of both and of the operation. */
public final class IdentityOperationCache<V> {
    private record Key(Object a, Object b, Object op) {
        @Override
        public boolean equals(Object other) {
            return other instanceof Key key && key.a == a && key.b == b && key.op == op;
        }

        @Override
        public int hashCode() {
            return (System.identityHashCode(a) * 31 + System.identityHashCode(b)) * 31 + System.identityHashCode(op);
        }
    }

    private final Map<Key, V> entries;

    /** Past limit entries, the least recently used one is dropped. */
    public IdentityOperationCache(int limit) {
        entries = new LinkedHashMap<>(16, .75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Key, V> eldest) { return size() > limit; }
        };
    }

    public V get(Object a, Object b, Object op) {
        return entries.get(new Key(a, b, op));
    }

    public void put(Object a, Object b, Object op, V value) {
        entries.put(new Key(a, b, op), value);
    }
}
