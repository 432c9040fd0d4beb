/*
 * Tests a double parameter through a minimal subclass. Change events carry new and old values and
 * a source reference, while equal values and removed listeners get nothing. A disposed parameter
 * rejects writes, and a change made in a transaction is undone and redone under its label. JUnit
 * makes a new test instance per method, so level, events and listener start fresh in each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.Transaction;

class AbstractDoubleParameterTest
{
    /**
     * Descriptor with key "level" and one property, value, whose getter and setter go through a
     * cast to Level; the events' source reference is built from its key.
     */
    static final ParameterDescriptor DESCRIPTOR = new ParameterDescriptor("level", 7,
        new PropertyDescriptor("value", o -> ((Level) o).getValue(), (o, v) -> ((Level) o).setValue((Double) v)));

    static final class Level extends AbstractDoubleParameter
    {
        @Override
        public ParameterNode createNode()
        {
            return null;
        }

        @Override
        public ParameterDescriptor getDescriptor()
        {
            return DESCRIPTOR;
        }
    }

    final Level level = new Level();
    final List<ValueChange> events = new ArrayList<>();
    final ValueListener listener = event -> events.add((ValueChange) event);

    @Test
    void aChangeFiresNewAndOldValueAndAnEqualValueFiresNothing()
    {
        level.addListener(listener);

        // The second call repeats 0.5, so only one event is expected, with old value 0.0.
        level.setValue(0.5);
        level.setValue(0.5);

        assertEquals(1, events.size());
        assertEquals(0.5, events.get(0).getNewValue());
        assertEquals(0.0, events.get(0).getOldValue());
        assertEquals(new DoubleParameterRef(level, DESCRIPTOR.getKey()), events.get(0).getSource());
    }

    @Test
    void aRemovedListenerOrADisposedParameterGetsNoMoreEvents()
    {
        final List<Object> other = new ArrayList<>();
        final ValueListener otherListener = other::add;
        level.addListener(listener);
        level.addListener(otherListener);

        // Only listener is removed; otherListener still gets the 1.0 change, and the write after
        // dispose throws an AssertionError instead of notifying.
        level.removeListener(listener);
        level.setValue(1.0);
        level.dispose();
        assertThrows(AssertionError.class, () -> level.setValue(2.0));

        assertTrue(events.isEmpty());
        assertEquals(1, other.size());
    }

    @Test
    void aRecordedChangeIsUndoneAndRedone()
    {
        final EventThreadTree tree = new EventThreadTree(level);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        level.addListener(listener);

        final Transaction transaction = new Transaction()
        {
        };
        // begin returns true once the transaction starts on the level, and its text becomes the
        // undo and later the redo label.
        assertTrue(transaction.begin(level, "Set Level"));
        level.setValue(3.0);
        transaction.commit();
        assertEquals("Set Level", undo.history().undoLabel());

        undo.undo();
        assertEquals(0.0, level.getValue());
        // Undo fires a change back to 0.0 as the second event, so undo and redo reach the
        // listeners like ordinary writes.
        assertEquals(0.0, events.get(1).getNewValue());
        assertFalse(undo.canUndo());
        assertEquals("Set Level", undo.history().redoLabel());

        undo.redo();
        assertEquals(3.0, level.getValue());
        assertEquals(3, events.size());
        assertTrue(undo.canUndo());
        assertFalse(undo.canRedo());
    }
}
