/*
 * Stores boxed doubles in an IdentityHashMap, so two keys that are equal but distinct objects get
 * separate values.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/** A double value for each object, the objects told apart by identity. */
public class DoubleArrayMap implements EventValueStore {
    private final Map<Object, Double> values;

    public DoubleArrayMap(final int size) {
        // size is the expected number of keys and only sizes the table; the map still grows past
        // it.
        values = new IdentityHashMap<>(size);
    }

    @Override
    public void put(final Object key, final double value) {
        values.put(key, value);
    }

    @Override
    public double get(final Object key) {
        // A key with no value makes unboxing null throw NullPointerException, so check with
        // contains first.
        return values.get(key);
    }

    @Override
    public boolean contains(final Object key) {
        return values.containsKey(key);
    }
}
