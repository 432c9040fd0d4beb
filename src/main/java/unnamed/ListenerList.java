package unnamed;

/**
 * The listener list of an observable model property: a ListenerSupport that sends each change as a
 * {@link ValueChange}.
 */
public class ListenerList extends ListenerSupport
{
    public void fireValueChanged(final Object source, final Object newValue, final Object oldValue)
    {
        if (hasListeners())
            fireEvent(new ValueChange(source, newValue, oldValue));
    }
}
