/*
 * Checks a ResolvedNode flag held in an attached EventThreadTree. A value set inside one
 * transaction must reach its listener as a single change event, and UndoHelper must revert it. The
 * tree is attached before UndoHelper is created and the listener is added, so the change is
 * recorded for undo.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class ObservableFlagBaseTest
{
    static final class Flag extends ResolvedNode
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            // Returns the node's own context as its descriptor, so the flag needs no descriptor of
            // its own.
            return getContext();
        }
    }

    @Test
    void aListenedFlagFiresNewAndOldValueOnceAndItsChangeIsUndone()
    {
        final Flag flag = new Flag();
        final EventThreadTree tree = new EventThreadTree(flag);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final List<ValueChange> events = new ArrayList<>();
        flag.addListener(event -> events.add((ValueChange) event));

        tree.beginTransaction();
        // requestValue and setValue with the same value in one transaction must still give one
        // event, from false to true.
        flag.requestValue(true);
        flag.setValue(true);
        tree.endTransaction();
        assertEquals(1, events.size());
        assertEquals(true, events.get(0).getNewValue());
        assertEquals(false, events.get(0).getOldValue());

        // Undo restores false and fires its own change event, which makes two in all.
        undo.undo();
        assertFalse(flag.getValue());
        assertEquals(2, events.size());
    }
}
