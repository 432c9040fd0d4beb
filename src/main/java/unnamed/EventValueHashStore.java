/*
 * A DoubleArrayMap under another name; its size goes straight to the base constructor.
 */
package unnamed;

/** An event's stored value; the same store as DoubleArrayMap. */
public final class EventValueHashStore extends DoubleArrayMap {
    public EventValueHashStore(final int size) {
        super(size);
    }
}
