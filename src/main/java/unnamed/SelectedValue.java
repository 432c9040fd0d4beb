/*
 * Holds the current selection; each set fires a value change that carries both the new object and
 * the previous one.
 */
package unnamed;

/**
 * The object selected in an editor, or null. Listeners hear each new selection as a
 * {@link ValueChange}.
 */
public final class SelectedValue extends ListenerList {
    private Object selected;

    public Object get() {
        return selected;
    }

    void set(Object item) {
        final Object old = selected;
        selected = item;
        // Fires even when item is the same as the old selection.
        fireValueChanged(this, item, old);
    }
}
