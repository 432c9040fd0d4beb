/*
 * A single-method callback for objects that re-read their state on request.
 */
package unnamed;

/**
 * Something that can read its state again.
 */
public interface Reloadable {
    void reload();
}
