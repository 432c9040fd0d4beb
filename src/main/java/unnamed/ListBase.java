/*
 * Keeps its own ordered subscriber list and sends change notices out to it, while subclasses
 * implement the list and value-source queries. The protected two-argument helpers maintain that
 * list and tell each subscriber that it joined or is leaving. The notify helpers pass a source, a
 * first index and a count to every subscriber.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a list that subscribers follow: it tells them, in the order they subscribed, of items
 * inserted, about to change, changed and about to be removed. The list is also a value source.
 */
public abstract class ListBase implements ListSource
{
    /**
     * Subscribers are notified in the order they were added; duplicates are not rejected, so a
     * subscriber added twice hears each change twice.
     */
    private final List<Subscriber> subscribers = new ArrayList<>();

    public abstract boolean isSettable();

    public abstract boolean isObservable();

    public abstract void addListener(ValueListener listener);

    public abstract void removeListener(ValueListener listener);

    public abstract int size();

    public abstract long sizeLong();

    public abstract Object getItem(int index);

    public abstract Object getItemAt(long index);

    /** The index of the item, or -1. */
    public abstract int indexOfItem(Object item);

    /** Whether the list holds one item at most. */
    public abstract boolean isSingleton();

    public abstract void addSubscriber(Subscriber subscriber);

    public abstract void removeSubscriber(Subscriber subscriber);

    public abstract void setValue(Object value);

    public abstract Object getValue();

    /** Adds the subscriber of the list source and tells it so. */
    protected void addSubscriber(final ListSource source, final Subscriber subscriber)
    {
        subscribers.add(subscriber);
        // The subscriber is told only after it is in the list, so a notice fired from inside its
        // callback already reaches it.
        subscriber.addedAsListenerTo(source);
    }

    /** Tells the subscriber it is about to leave the list source, then removes it. */
    protected void removeSubscriber(final ListSource source, final Subscriber subscriber)
    {
        // The subscriber is told first, while it is still subscribed; remove then drops only the
        // first matching entry if it was added twice.
        subscriber.aboutToRemoveAsListenerFrom(source);
        subscribers.remove(subscriber);
    }

    public int getSubscriberCount()
    {
        return subscribers.size();
    }

    public boolean hasSubscribers()
    {
        return !subscribers.isEmpty();
    }

    protected void notifyInserted(final ListSource source, final int firstItem, final int itemCount)
    {
        // Iterates over a copy, so a subscriber that subscribes or unsubscribes during its
        // callback does not disturb this round. List.copyOf rejects null entries, so a null
        // subscriber makes every notify throw.
        for (final Subscriber subscriber : List.copyOf(subscribers))
            subscriber.insertedItems(source, firstItem, itemCount);
    }

    protected void notifyRemoved(final ListSource source, final int firstItem, final int itemCount)
    {
        for (final Subscriber subscriber : List.copyOf(subscribers))
            subscriber.aboutToRemoveItems(source, firstItem, itemCount);
    }

    protected void notifyChanging(final ListSource source, final int firstItem, final int itemCount)
    {
        for (final Subscriber subscriber : List.copyOf(subscribers))
            subscriber.changingItems(source, firstItem, itemCount);
    }

    protected void notifyChanged(final ListSource source, final int firstItem, final int itemCount)
    {
        for (final Subscriber subscriber : List.copyOf(subscribers))
            subscriber.changedItems(source, firstItem, itemCount);
    }
}
