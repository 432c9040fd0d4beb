/*
 * Checks that a SyncedValueList on a NamedEventQueue takes its source's new value only after the
 * event that changed it ends. An ordered list becomes a copy of the source, while an unordered one
 * keeps its order, drops what is gone and appends what is new. Everything touching the list runs
 * on the queue through supplyAndWait.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SyncedValueListTest
{
    /**
     * Source stores the list and calls every listener at once, on the calling thread, with the new
     * value.
     */
    static final class Source implements ValueSource3
    {
        private Object value;
        private final List<ValueListener> listeners = new ArrayList<>();

        Source(final List value)
        {
            this.value = value;
        }

        void set(final List value)
        {
            this.value = value;
            listeners.forEach(listener -> listener.eventOccurred(value));
        }

        @Override
        public Object getValue()
        {
            return value;
        }

        @Override
        public void addListener(final ValueListener listener)
        {
            listeners.add(listener);
        }
    }

    private final NamedEventQueue queue = new NamedEventQueue("synced list test");

    {
        // Each test instance starts its own queue here, and stop shuts it down after the test.
        queue.start();
    }

    @AfterEach
    void stop()
    {
        queue.shutdown();
    }

    /** Builds the list on a source, changes the source, and returns the list within and after that event. */
    private List<List> syncOnce(final boolean orderImportant, final List before, final List after)
    {
        final Source source = new Source(before);
        final SyncedValueList list = queue.supplyAndWait(() -> new SyncedValueList(new ListHost(queue, orderImportant), source));
        // Setting the source and copying the list in one task shows the list still at its old
        // value inside the event; the next task sees the new one.
        final List duringEvent = queue.supplyAndWait(() -> {
            source.set(after);
            return List.copyOf(list);
        });
        return List.of(duringEvent, queue.supplyAndWait(() -> List.copyOf(list)));
    }

    @Test
    void ordered_list_takes_the_source_value_at_the_end_of_the_event()
    {
        final List<List> seen = syncOnce(true, List.of("a", "b", "c"), List.of("a", "x", "c", "d"));
        assertEquals(List.of("a", "b", "c"), seen.get(0));
        assertEquals(List.of("a", "x", "c", "d"), seen.get(1));
    }

    @Test
    void unordered_list_keeps_its_order_drops_the_missing_and_appends_the_new()
    {
        final List<List> seen = syncOnce(false, List.of("a", "b", "c"), List.of("c", "d", "a", "d"));
        // From a, b, c and a source of c, d, a, d: b is dropped, a and c keep their order, and d
        // is appended once.
        assertEquals(List.of("a", "c", "d"), seen.get(1));
    }

    @Test
    void ordered_list_shrinks_to_a_shorter_source()
    {
        assertEquals(List.of("z"), syncOnce(true, List.of("a", "b", "c"), List.of("z")).get(1));
    }
}
