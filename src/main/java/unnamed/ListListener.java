/*
 * A list listener is also a value listener; eventOccurred turns a generic event into the range
 * callbacks, so implementers need only write those.
 */
package unnamed;

/**
 * Hears the changes of a list held in a ListenerList: items inserted, changed or about to be
 * removed, given as a range (first item, item count), and being added to or removed from a list.
 */
public interface ListListener extends ValueListener
{
    void addedAsListenerTo(ListSource source);

    void aboutToRemoveAsListenerFrom(ListSource source);

    void insertedItems(ListSource source, int firstItem, int itemCount);

    void changedItems(ListSource source, int firstItem, int itemCount);

    void aboutToRemoveItems(ListSource source, int firstItem, int itemCount);

    /**
     * Receives a ListenerList.ListEvent and calls the method for its kind.
     */
    @Override
    default void eventOccurred(final Object event)
    {
        // The cast throws for anything other than a ListenerList.ListEvent; an event not flagged
        // as inserted goes to aboutToRemoveItems, so changedItems is not called from this method.
        final ListenerList.ListEvent change = (ListenerList.ListEvent) event;
        if (change.inserted)
            insertedItems(change.source, change.firstItem, change.itemCount);
        else
            aboutToRemoveItems(change.source, change.firstItem, change.itemCount);
    }
}
