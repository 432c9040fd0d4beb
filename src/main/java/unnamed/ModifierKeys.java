/*
 * Wraps only the shift state, as an immutable value.
 */
package unnamed;

/** The modifier keys held during an input event. */
public final class ModifierKeys {
    public static final ModifierKeys NONE = new ModifierKeys(false);

    private final boolean shiftDown;

    public ModifierKeys(boolean shiftDown) {
        this.shiftDown = shiftDown;
    }

    public boolean isShiftDown() {
        return shiftDown;
    }

    /**
     * Compares by shift state only, so a new ModifierKeys(false) equals NONE even though it is a
     * different instance; hashCode agrees with this.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ModifierKeys keys && keys.shiftDown == shiftDown;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(shiftDown);
    }
}
