/*
 * Sets a label and a value on a ModelNode2 subclass in one transaction, then undoes both at once,
 * back to the starting label and a value of 0.0. It then releases the parameter and expects it to
 * be disposed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class AbstractParameter10Test
{
    static final class Parameter extends ModelNode2
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            return ParameterKeys.instance;
        }
    }

    @Test
    void labelAndValueChangesAreUndoneAndAReleasedParameterIsDisposed()
    {
        final Parameter parameter = new Parameter();
        final EventThreadTree tree = new EventThreadTree(parameter);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);

        tree.beginTransaction();
        parameter.setLabel("Drive");
        parameter.setValue(3.5);
        tree.endTransaction();
        assertEquals("Drive", parameter.getLabel());

        undo.undo();
        assertEquals("x*a", parameter.getLabel());
        assertEquals(0.0, parameter.getValue());

        // Release alone leaves the parameter disposed, with no separate dispose call.
        parameter.release();
        assertTrue(parameter.isDisposed());
    }
}
