/*
 * Sends value changes and list insertion or removal notices to the registered listeners, creating
 * each event object only when there are listeners. The overloads that take a ListSource wrap
 * registration in callbacks to the listener: it is told after it has been added and before it is
 * removed, so it is still registered during either callback.
 */
package unnamed;

/**
 * The listener list of an observable model property: a ListenerSupport that sends each change as a
 * {@link ValueChange}. The list of a model list holds ListListeners and sends ListEvents.
 */
public class ListenerList extends ListenerSupport
{
    public void fireValueChanged(final Object source, final Object newValue, final Object oldValue)
    {
        // With no listeners, no ValueChange is created; note that the new value comes before the
        // old one in the arguments.
        if (hasListeners())
            fireEvent(new ValueChange(source, newValue, oldValue));
    }

    /**
     * Adds a listener to the list named by source and tells it so.
     */
    public void addListener(final ListSource source, final ListListener listener)
    {
        addListener(listener);
        listener.addedAsListenerTo(source);
    }

    /**
     * Tells the listener it is about to be removed from the list named by source, then removes it.
     */
    public void removeListener(final ListSource source, final ListListener listener)
    {
        listener.aboutToRemoveAsListenerFrom(source);
        removeListener(listener);
    }

    /**
     * Tells the listeners that count items were inserted at index into the list source.
     */
    public void fireInserted(final ListSource source, final int index, final int count)
    {
        // inserted is true here and false in fireRemoved; index and count are passed on unchecked,
        // so a count of 0 still fires an event.
        if (hasListeners())
            fireEvent(new ListEvent(true, source, index, count));
    }

    /**
     * Tells the listeners that count items at index are about to be removed from the list source.
     */
    public void fireRemoved(final ListSource source, final int index, final int count)
    {
        if (hasListeners())
            fireEvent(new ListEvent(false, source, index, count));
    }

    /**
     * An insertion into, or a coming removal from, a list.
     */
    public static final class ListEvent
    {
        final boolean inserted;
        final ListSource source;
        /**
         * Index in the source of the first affected item; itemCount items from here on were
         * inserted or are about to go.
         */
        final int firstItem;
        final int itemCount;

        ListEvent(final boolean inserted, final ListSource source, final int firstItem, final int itemCount)
        {
            this.inserted = inserted;
            this.source = source;
            this.firstItem = firstItem;
            this.itemCount = itemCount;
        }
    }
}
