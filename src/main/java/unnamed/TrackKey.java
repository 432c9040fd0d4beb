/*
 * Registers track keys in insertion order and records which pairs of keys are related.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The key a track of a keyed track list (TrackContainer) is found by; a list holds one track for
 * each key of the registry.
 */
public final class TrackKey {
    /** The keys there are, in the order they were added, and which of them are related. */
    public static final class Registry {
        private final List<TrackKey> keys = new ArrayList<>();
        /**
         * Symmetric but not chained: add(a, b) links a to b and b to a, and add(a, b) followed by
         * add(b, c) still leaves a and c unrelated.
         */
        private final Map<TrackKey, Set<TrackKey>> related = new HashMap<>();

        /** Adds key, related to each of relatedKeys and they to it. */
        public void add(TrackKey key, TrackKey... relatedKeys) {
            // No duplicate check: adding a key twice lists it twice.
            keys.add(key);
            for (TrackKey other : relatedKeys) {
                related.computeIfAbsent(key, k -> new HashSet<>()).add(other);
                related.computeIfAbsent(other, k -> new HashSet<>()).add(key);
            }
        }

        public List<TrackKey> getKeys() {
            return Collections.unmodifiableList(keys);
        }

        public boolean isRelated(TrackKey key, TrackKey other) {
            // A key that was never given relations has no map entry, so it reports false for every
            // other key.
            return related.getOrDefault(key, Set.of()).contains(other);
        }
    }
}
