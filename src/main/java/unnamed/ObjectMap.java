/*
 * Lets code store and look up values by key without naming a map type.
 */
package unnamed;

/** Values found by their keys. */
public interface ObjectMap {
    Object get(Object key);

    Object put(Object key, Object value);
}
