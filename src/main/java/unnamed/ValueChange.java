/*
 * Fixes the source, the new value and the old value once, in that argument order, and exposes them
 * read-only. value() gives the new value, so a listener that only sees the ValueEvent side gets
 * what the property holds now.
 */
package unnamed;

/**
 * The event ListenerList.fireValueChanged sends: the reference to the changed property with its
 * new and old value.
 */
public class ValueChange implements ValueEvent
{
    private final Object source;
    private final Object newValue;
    private final Object oldValue;

    public ValueChange(final Object source, final Object newValue, final Object oldValue)
    {
        this.source = source;
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    public Object getSource()
    {
        return source;
    }

    public Object getNewValue()
    {
        return newValue;
    }

    public Object getOldValue()
    {
        return oldValue;
    }

    @Override
    public Object value()
    {
        return newValue;
    }
}
