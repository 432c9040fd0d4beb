/*
 * A mutable box around one boolean with no synchronization: get reads it and set replaces it.
 */
package unnamed;

/** A boolean that can be read and set. */
public final class BooleanCell {
    private boolean value;

    public BooleanCell(final boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(final boolean value) {
        this.value = value;
    }
}
