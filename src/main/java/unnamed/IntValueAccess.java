/*
 * Tests, reads and writes an Integer held in a ValueStore.
 */
package unnamed;

import com.drarovan.ramona.core.ValueStore;

/** Reads and writes a store that holds an integer. */
final class IntValueAccess {
    private IntValueAccess() {
    }

    static boolean isSet(final ValueStore store) {
        return store != null && store.getValue() instanceof Integer;
    }

    static int get(final ValueStore store) {
        // Call isSet first: a null store, or a value that is not an Integer, makes this throw.
        return (Integer) store.getValue();
    }

    static void set(final ValueStore store, final int value) {
        store.setValue(value);
    }
}
