/*
 * Drives a HistoryNavigator from a Host that records its current selection as history entries.
 * Item stands for the track: restoring an entry appends its state to the selection and inserts the
 * state again, and Host.recordCurrent inserts whatever is selected, or "now" when nothing is.
 * Entries compare by state alone, which lets the navigator keep each state once, most recent
 * first, up to ten entries.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class HistoryNavigatorTest
{
    /** A track whose state is the name of what it selects; restoring it records the state again. */
    static final class Item implements TrackItem
    {
        /**
         * The last element is the current state; restore only ever appends.
         */
        final List<Object> selection = new ArrayList<>();
        final Host host;

        Item(final Host host)
        {
            this.host = host;
        }

        @Override
        public Collection<Object> getSelection()
        {
            return selection;
        }

        @Override
        public void restore(final HistoryEntry entry)
        {
            selection.add(((Entry) entry).state);
            // Restoring re-inserts the same state, so navigation keeps feeding the history it
            // walks.
            host.history.insertItem(new Entry(this, ((Entry) entry).state));
        }

        @Override
        public void setTimeSelectionEnabled(final boolean enabled)
        {
        }

        @Override
        public TimeSelection getTimeSelection()
        {
            return null;
        }

        @Override
        public DetailEditor getDetailEditor()
        {
            return null;
        }

        @Override
        public PointSelection getPointSelection()
        {
            return null;
        }

        @Override
        public OptionList getLanes()
        {
            return null;
        }

        @Override
        public boolean isActive()
        {
            return false;
        }

        @Override
        public Children getChildren()
        {
            return List::of;
        }

        @Override
        public PreviewHolder getPreviewHolder()
        {
            return null;
        }
    }

    static final class Entry extends HistoryEntry
    {
        final TrackItem item;
        final String state;
        boolean deleted;

        Entry(final TrackItem item, final String state)
        {
            this.item = item;
            this.state = state;
        }

        @Override
        public TrackItem getTrackItem()
        {
            return item;
        }

        @Override
        public boolean isDeleted()
        {
            return deleted;
        }

        @Override
        public boolean isInvalid()
        {
            return false;
        }

        @Override
        public boolean equals(final Object other)
        {
            // Equality and the hash depend only on state, so two entries for "a" count as the same
            // entry whatever their item or deleted flag.
            return other instanceof Entry entry && entry.state.equals(state);
        }

        @Override
        public int hashCode()
        {
            return state.hashCode();
        }
    }

    static final class Host extends NavigationHost
    {
        final HistoryNavigator history = HistoryNavigator.create();
        final Item item = new Item(this);

        Host()
        {
            // The history must have its parent set before recordCurrent can be reached through
            // stepping.
            history.setParent("history", this);
        }

        @Override
        public BaseDescriptor getDescriptor()
        {
            return new BaseDescriptor("Host", 22);
        }

        @Override
        public void recordCurrent()
        {
            history.insertItem(new Entry(item, current()));
        }

        String current()
        {
            // An empty selection maps to the placeholder state "now".
            return item.selection.isEmpty() ? "now" : (String) item.selection.getLast();
        }
    }

    final Host host = new Host();

    List<String> states()
    {
        return host.history.getEntries().stream().map(entry -> ((Entry) entry).state).toList();
    }

    void insert(final String... states)
    {
        for (final String state : states)
            host.history.insertItem(new Entry(host.item, state));
    }

    @Test
    void stepsBackAndForwardThroughTheHistoryFromTheCurrentState()
    {
        // Inserted in order, the history holds c, b, a with c most recent.
        insert("a", "b", "c");

        // The first step forward restores the newest entry, c; the "now" state is recorded at the
        // front, as the final list shows.
        host.history.stepForward();
        assertEquals("c", host.current());
        host.history.stepForward();
        host.history.stepForward();
        assertEquals("a", host.current());
        host.history.stepForward();
        // Stepping past the oldest entry leaves "a" selected and does not wrap.
        assertEquals("a", host.current());

        host.history.stepBack();
        host.history.stepBack();
        assertEquals("c", host.current());
        host.history.stepBack();
        assertEquals("now", host.current());
        host.history.stepBack();
        // Stepping back past the newest entry stays on "now".
        assertEquals("now", host.current());
        // The re-inserts made by each restore leave the order as it was.
        assertEquals(List.of("now", "c", "b", "a"), states());
    }

    @Test
    void keepsTenEntriesMostRecentFirstEachStateOnce()
    {
        for (int i = 0; i < 12; i++)
            insert("s" + i);
        // Twelve inserts keep ten: s11 back to s2, with s0 and s1 dropped as the oldest.
        assertEquals(10, host.history.getCount());
        assertEquals("s11", states().getFirst());
        assertEquals("s2", states().getLast());

        insert("s5");
        assertEquals(10, host.history.getCount());
        // Inserting s5 again moves it to the front instead of adding a duplicate, so the count
        // stays 10.
        assertEquals(List.of("s5", "s11", "s10"), states().subList(0, 3));

        ((Entry) host.history.getEntry(1)).deleted = true;
        host.history.removeInvalid();
        // removeInvalid drops the deleted s11 at index 1, leaving nine entries with s10 moving up
        // to index 1.
        assertEquals(9, host.history.getCount());
        assertEquals("s10", states().get(1));
    }
}
