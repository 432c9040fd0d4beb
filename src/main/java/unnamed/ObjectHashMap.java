/*
 * Satisfies ObjectMap's get and put with HashMap's own, presized to the given initial capacity.
 */
package unnamed;

import java.util.HashMap;

/** An object map on a hash table. */
public final class ObjectHashMap extends HashMap<Object, Object> implements ObjectMap {
    public ObjectHashMap(final int size) {
        super(size);
    }
}
