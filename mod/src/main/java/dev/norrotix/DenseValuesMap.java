/*
 * Keeps every entry twice: a hash map from key to node for lookups, and a dense list of the same
 * nodes that values and entries iterate by position. Each node records its own list index, so
 * removal moves the last node into the freed slot in constant time instead of shifting; iteration
 * order therefore changes after any removal. A shared counter is bumped on insertion, removal and
 * non-empty clear, but not on value replacement. The iterators and removeIf compare against it to
 * detect changes made outside them.
 */
package dev.norrotix;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

/** Fastutil-backed map with O(1) mutation and direct array value iteration; removal swaps in the last entry. */
public final class DenseValuesMap<K, V> extends AbstractMap<K, V> {

    /**
     * Holds exactly the nodes in dense, keyed by each node's key.
     */
    private final Object2ObjectOpenHashMap<K, Node<K, V>> lookup = new Object2ObjectOpenHashMap<>();
    /**
     * Invariant: dense.get(n.index) is n for every node n; put and remove keep this.
     */
    private final ArrayList<Node<K, V>> dense = new ArrayList<>();
    /**
     * One shared view returned by every values() call; it reads dense directly, with no copying.
     */
    private final Collection<V> values = new AbstractCollection<>() {

        @Override
        public int size() {
            return dense.size();
        }

        @Override
        public void clear() {
            DenseValuesMap.this.clear();
        }

        @Override
        public Iterator<V> iterator() {
            return new Iterator<>() {
                // cursor is the index of the next node to return; last is the node from the latest
                // next(), and is reset to null after remove().
                int cursor;
                int expected = modifications;
                Node<K, V> last;

                private void check() {
                    if (expected != modifications) {
                        throw new ConcurrentModificationException();
                    }
                }

                @Override
                public boolean hasNext() {
                    check();
                    return cursor < dense.size();
                }

                @Override
                public V next() {
                    check();
                    if (cursor >= dense.size()) {
                        throw new NoSuchElementException();
                    }
                    last = dense.get(cursor++);
                    return last.getValue();
                }

                @Override
                public void remove() {
                    check();
                    if (last == null) {
                        throw new IllegalStateException();
                    }
                    // Example: after next() returns index 2, cursor is 3; removal moves the tail
                    // node into index 2, so cursor goes back to 2 to visit it. If last was the
                    // tail, cursor 2 equals the new size and iteration ends.
                    DenseValuesMap.this.remove(last.getKey());
                    cursor--;
                    // This iterator's own removal bumped the counter, so it resyncs to avoid
                    // failing on the next call.
                    expected = modifications;
                    last = null;
                }
            };
        }

        @Override
        public boolean removeIf(Predicate<? super V> predicate) {
            Objects.requireNonNull(predicate);

            int expected = modifications;
            int index = 0;
            boolean changed = false;
            // index advances only when nothing is removed, because a swap-removal refills the
            // current index.
            while (index < dense.size()) {
                if (expected != modifications) {
                    throw new ConcurrentModificationException();
                }

                Node<K, V> node = dense.get(index);
                boolean remove = predicate.test(node.getValue());
                // Checked again after the predicate, so a predicate that changes the map is caught
                // before acting on a stale node.
                if (expected != modifications) {
                    throw new ConcurrentModificationException();
                }
                if (remove) {
                    DenseValuesMap.this.remove(node.getKey());
                    // Swap-removal brings the next unchecked entry to this index.
                    expected = modifications;
                    changed = true;
                } else {
                    index++;
                }
            }

            return changed;
        }
    };
    private int modifications;

    public DenseValuesMap() {}

    public DenseValuesMap(Map<? extends K, ? extends V> source) {
        // AbstractMap.putAll calls put for each entry, so source order decides the initial dense
        // order.
        putAll(source);
    }

    @Override
    public int size() {
        return dense.size();
    }

    @Override
    public Collection<V> values() {
        return values;
    }

    @Override
    public boolean containsKey(Object key) {
        return lookup.containsKey(key);
    }

    @Override
    public V get(Object key) {
        Node<K, V> node = lookup.get(key);
        return node == null ? null : node.getValue();
    }

    @Override
    public V put(K key, V value) {
        Node<K, V> node = lookup.get(key);
        // Replacing the value of an existing key keeps the node's position and leaves the counter
        // alone, so open iterators continue.
        if (node != null) {
            return node.setValue(value);
        }

        // The new node's index is the current size, which is the slot that dense.add fills.
        node = new Node<>(key, value, dense.size());
        lookup.put(key, node);
        dense.add(node);
        modifications++;
        return null;
    }

    @Override
    public V remove(Object key) {
        Node<K, V> node = lookup.remove(key);
        if (node == null) {
            return null;
        }

        int index = node.index;
        // Example: dense [A,B,C], removing A at 0: C is taken off the end, set at 0 and given
        // index 0, leaving [C,B].
        Node<K, V> tail = dense.remove(dense.size() - 1);
        // When the removed node is itself the tail, taking it off the end is enough.
        if (tail != node) {
            dense.set(index, tail);
            tail.index = index;
        }
        modifications++;
        return node.getValue();
    }

    @Override
    public void clear() {
        // Clearing an empty map is not counted, so open iterators stay valid.
        if (dense.isEmpty()) {
            return;
        }
        lookup.clear();
        dense.clear();
        modifications++;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // A new view is created on each call, but every view works on the same lookup, dense and
        // counter.
        return new AbstractSet<>() {
            @Override
            public int size() {
                return DenseValuesMap.this.size();
            }

            @Override
            public void clear() {
                DenseValuesMap.this.clear();
            }

            @Override
            public boolean contains(Object object) {
                // Matches only when both key and value match, with Objects.equals so null values
                // compare correctly.
                if (object instanceof Entry<?, ?> entry) {
                    Node<K, V> node = lookup.get(entry.getKey());
                    return node != null && Objects.equals(node.getValue(), entry.getValue());
                }
                return false;
            }

            @Override
            public boolean remove(Object object) {
                // Removes only an entry whose key maps to an equal value; a key with a different
                // value is left in place.
                if (!contains(object)) {
                    return false;
                }
                DenseValuesMap.this.remove(((Entry<?, ?>) object).getKey());
                return true;
            }

            @Override
            public Iterator<Entry<K, V>> iterator() {
                return new Iterator<>() {
                    int cursor;
                    int expected = modifications;
                    Node<K, V> last;

                    private void check() {
                        if (expected != modifications) {
                            throw new ConcurrentModificationException();
                        }
                    }

                    @Override
                    public boolean hasNext() {
                        check();
                        return cursor < dense.size();
                    }

                    @Override
                    public Entry<K, V> next() {
                        check();
                        if (cursor >= dense.size()) {
                            throw new NoSuchElementException();
                        }
                        last = dense.get(cursor++);
                        // Returns the live node, so setValue on it writes straight into the map
                        // without counting as a modification.
                        return last;
                    }

                    @Override
                    public void remove() {
                        check();
                        if (last == null) {
                            throw new IllegalStateException();
                        }
                        DenseValuesMap.this.remove(last.getKey());
                        cursor--;
                        expected = modifications;
                        last = null;
                    }
                };
            }
        };
    }

    /**
     * A SimpleEntry that also records its slot in dense; remove rewrites the slot when the node is
     * swapped.
     */
    private static final class Node<K, V> extends SimpleEntry<K, V> {
        private int index;

        Node(K key, V value, int index) {
            super(key, value);
            this.index = index;
        }
    }
}
