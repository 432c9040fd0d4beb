/*
 * Checks that a SingleValueList mirrors a ValueHolder as a list of at most one item, but only
 * while it has subscribers. It tells those subscribers of inserts, changes and removals in order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SingleValueListTest
{
    @Test
    void theListFollowsItsHolderWhileItHasSubscribers()
    {
        final ValueHolder holder = new ValueHolder();
        final SingleValueList list = new SingleValueList(holder);
        holder.setValue("a"); // before the first subscriber: not followed yet
        assertEquals(0, list.size());

        final List<String> heard = new ArrayList<>();
        final Subscriber subscriber = new Subscriber()
        {
            public void addedAsListenerTo(final ListSource source) { }
            public void aboutToRemoveAsListenerFrom(final ListSource source) { }
            // Each notification records item 0 as it is at that moment, so the log shows the list
            // before and after each change.
            public void insertedItems(final ListSource source, final int first, final int count) { heard.add("inserted " + list.getItem(0)); }
            public void changingItems(final ListSource source, final int first, final int count) { heard.add("changing " + list.getItem(0)); }
            public void changedItems(final ListSource source, final int first, final int count) { heard.add("changed " + list.getItem(0)); }
            public void aboutToRemoveItems(final ListSource source, final int first, final int count) { heard.add("removing " + list.getItem(0)); }
        };
        // The first subscriber makes the list pick up the holder's current value, heard as
        // "inserted a".
        list.addSubscriber(subscriber);
        holder.setValue("b");
        // A null value empties the list; the subscriber hears the removal while b is still item 0.
        holder.setValue(null);
        list.removeSubscriber(subscriber);
        // With no subscribers left the list no longer follows, so c is neither heard nor found.
        holder.setValue("c");

        assertEquals(List.of("inserted a", "changing a", "changed b", "removing b"), heard);
        assertEquals(List.of(), list.getValue());
        assertEquals(-1, list.indexOfItem("c"));
    }
}
