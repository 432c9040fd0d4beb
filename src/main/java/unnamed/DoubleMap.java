/*
 * Contract for storing and reading one double per key object.
 */
package unnamed;

/** A double value for each of a set of objects. */
public interface DoubleMap {
    void put(Object key, double value);

    /** The key's value; the key must have one. */
    double get(Object key);
}
