/*
 * Looks up the shuffle amount by its path in a GrooveDocument attached to an event thread tree,
 * and checks its listeners, transactions and undo. Two identical sets inside one transaction must
 * reach a listener as a single change from 0.0 to 0.75, and the undo helper must bring back 0.0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class GrooveDocumentTest
{
    @Test
    void aParameterFoundByPathTellsItsListenersOfAChangeOnceAndUndoRestoresIt()
    {
        final GrooveDocument document = GrooveDocument.create();
        final EventThreadTree tree = new EventThreadTree(document);
        // The tree is attached before the undo helper is made and the value changed, so those
        // changes run through the tree's transactions.
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final ButtonRef amount = (ButtonRef) document.findChild("SHUFFLE_AMOUNT");
        final List<ValueChange> events = new ArrayList<>();
        amount.addListener(event -> events.add((ValueChange) event));

        tree.beginTransaction();
        amount.setValue(0.75);
        // Setting the same value a second time does not produce a second change event.
        amount.setValue(0.75);
        tree.endTransaction();
        assertEquals(1, events.size());
        assertEquals(0.75, events.get(0).getNewValue());
        assertEquals(0.0, events.get(0).getOldValue());
        assertEquals(0.75, document.shuffleAmount().getValue());

        // One undo reverts the whole transaction, both sets together.
        undo.undo();
        assertEquals(0.0, amount.getValue());
        // The shuffle amount is the second master path the document streams, hence skip(1).
        assertEquals("GROOVE/SHUFFLE_AMOUNT", document.streamMasterPaths().skip(1).findFirst().get().toString());
    }
}
