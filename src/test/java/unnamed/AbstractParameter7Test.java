/*
 * Checks an AbstractParameter7 subclass whose environment and descriptor are both SPEC. A numeric
 * change and a ref source assigned in one transaction take effect, and only the numeric change
 * reaches the numeric listener. One undo restores 0.0 and a null ref.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class AbstractParameter7Test
{
    /**
     * Serves as both environment and descriptor of every Parameter here.
     */
    static final ParameterSpec SPEC = new ParameterSpec("parameter", 0);

    static final class Parameter extends AbstractParameter7
    {
        @Override
        public ParameterSpec getEnvironment()
        {
            return SPEC;
        }

        @Override
        public BaseDescriptor getDescriptor()
        {
            return SPEC;
        }

        @Override
        public ModelOwner getObjectOwner()
        {
            return null;
        }
    }

    static final class Ref implements RefValue
    {
    }

    @Test
    void refAndNumericChangesReachTheListenersAndAreUndone()
    {
        final Parameter parameter = new Parameter();
        final EventThreadTree tree = new EventThreadTree(parameter);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final List<ValueChange> changes = new ArrayList<>();
        parameter.addNumericListener(event -> changes.add((ValueChange) event));
        final Ref ref = new Ref();

        tree.beginTransaction();
        parameter.setNumericValue(0.75);
        parameter.assignRefSource(ref);
        tree.endTransaction();
        assertEquals(0.75, parameter.getNumericValue());
        assertSame(ref, parameter.getRefValue());
        // One event only: assignRefSource does not reach the numeric listener.
        assertEquals(1, changes.size());
        assertEquals(0.0, changes.get(0).getOldValue());

        undo.undo();
        assertEquals(0.0, parameter.getNumericValue());
        // Undo clears the ref back to null, its starting state.
        assertNull(parameter.getRefValue());
    }
}
