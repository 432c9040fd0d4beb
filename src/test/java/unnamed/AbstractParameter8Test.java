/*
 * Counts destroy calls on a ParameterData subclass to check that dispose destroys it exactly once.
 * Before that, a value and name change made in one transaction is undone back to 0.0 and an empty
 * name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class AbstractParameter8Test
{
    static final class Parameter extends ParameterData
    {
        /**
         * Times destroy ran; the override bumps it and still calls super so the base teardown
         * happens.
         */
        int destroyed;

        @Override
        public void destroy()
        {
            destroyed++;
            super.destroy();
        }
    }

    @Test
    void valueChangesAreUndoneAndDisposingDestroys()
    {
        final Parameter parameter = new Parameter();
        final EventThreadTree tree = new EventThreadTree(parameter);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final List<Object> events = new ArrayList<>();
        parameter.addValueListener(events::add);

        tree.beginTransaction();
        parameter.setValue(0.5);
        parameter.setName("Cutoff");
        tree.endTransaction();
        // One event: the name change does not reach the value listener.
        assertEquals(1, events.size());

        undo.undo();
        assertEquals(0.0, parameter.getValue());
        assertEquals("", parameter.getName());

        // Disposing destroys the parameter: its listeners are dropped and it is disposed.
        parameter.dispose();
        assertEquals(1, parameter.destroyed);
        assertTrue(parameter.isDisposed());
    }
}
