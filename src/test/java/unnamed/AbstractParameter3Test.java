/*
 * Checks source replacement on a parameter. The new source is parented to it under the
 * sourceContext key, and setting the same source twice fires once. The old source keeps its parent
 * while listeners run and is released after.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class AbstractParameter3Test
{
    static final class Parameter extends AbstractParameter3
    {
    }

    static final class Source extends ModelObject implements ValueSource
    {
        private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("source", 0);

        @Override
        public BaseDescriptor getDescriptor()
        {
            return DESCRIPTOR;
        }
    }

    @Test
    void aNewSourceIsOwnedAndTheOldOneReleasedAfterTheListeners()
    {
        final Parameter parameter = new Parameter();
        new EventThreadTree(parameter).attach();
        final Source first = new Source();
        final Source second = new Source();
        // The first source is set before the listener is added, so only the swap to second is
        // recorded.
        parameter.setSource((ValueProvider2) first);
        final List<ValueChange> events = new ArrayList<>();
        parameter.addSourceListener(event -> {
            events.add((ValueChange) event);
            // Runs during notification, when first must still be owned by the parameter.
            assertSame(parameter, first.getParent());
        });

        parameter.setSource((ValueProvider2) second);
        // Setting the same source again fires nothing, so the list ends with the one
        // first-to-second change.
        parameter.setSource((ValueProvider2) second);
        assertSame(parameter, second.getParent());
        assertSame(ParameterDescriptor6.INSTANCE.sourceContext(), second.getParentKey());
        assertNull(first.getParent());
        assertEquals(1, events.size());
        assertSame(second, events.get(0).getNewValue());
        assertSame(first, events.get(0).getOldValue());
    }
}
