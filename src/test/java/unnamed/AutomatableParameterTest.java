/*
 * Checks that AutomatableNode notifies scale and text listeners only when a value actually
 * changes, identifies the changed field in each event, stops notifying once a listener is removed,
 * and refuses edits after disposal.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.DoubleParameterRef;

class AutomatableParameterTest
{
    static final class Parameter extends AutomatableNode
    {
    }

    @Test
    void aChangedValueReachesTheListenersUntilRemovedOrDisposed()
    {
        final Parameter parameter = new Parameter();
        final List<ValueChange> changes = new ArrayList<>();
        final ValueListener listener = event -> changes.add((ValueChange) event);
        parameter.addScaleListener(listener);
        parameter.addTextListener(listener);

        // Setting 1.0 records nothing, while the first recorded change has 1.0 as its old value,
        // so 1.0 is the starting scale.
        parameter.setScale(1.0);
        parameter.setScale(2.0);
        parameter.setScale(2.0);
        parameter.setText("Cutoff");
        assertEquals(2, changes.size());
        assertEquals(2.0, changes.get(0).getNewValue());
        assertEquals(1.0, changes.get(0).getOldValue());
        // The event's source is a DoubleParameterRef whose property is the descriptor's scale
        // field, which is how listeners tell fields apart.
        assertSame(AutomatableParameterDescriptor.INSTANCE.getScaleField(),
            ((DoubleParameterRef) changes.get(0).getSource()).getProperty());
        assertEquals("", changes.get(1).getOldValue());

        parameter.removeScaleListener(listener);
        // The scale listener has been removed, so this change is not recorded.
        parameter.setScale(3.0);
        parameter.dispose();
        // After dispose, setting a value fails with an AssertionError and notifies no one, so the
        // count stays at 2.
        assertThrows(AssertionError.class, () -> parameter.setText("Resonance"));
        assertEquals(2, changes.size());
    }
}
