/*
 * Observable single-value cell: setValue stores the value first and then fires a change through
 * its own ListenerList, but only when the new reference differs from the old one.
 */
package unnamed;

/**
 * Holds one value, which may be null; its listeners hear of each change (a ValueChange whose
 * source is the holder).
 */
public class ValueHolder {

    public Object getValue() {
        return value;
    }

    public void setValue(final Object value) {
        final Object old = this.value;
        this.value = value;
        // Identity comparison, not equals: an equal but distinct object still fires, while setting
        // the same object, or null twice, stays silent.
        if (old != value)
            listeners.fireValueChanged(this, value, old);
    }

    public boolean isObservable() {
        return true;
    }

    public void addListener(final ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(final ValueListener listener) {
        listeners.removeListener(listener);
    }

    private Object value;
    private final ListenerList listeners = new ListenerList();
}
