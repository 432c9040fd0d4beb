/*
 * Registers one listener for both drive and label on a parameter attached to a tree. A repeated
 * drive value fires once, and the label change fires with an empty old value. After the drive
 * listener is removed, later drive changes are silent.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.EventThreadTree;

class AbstractParameter2Test
{
    static final class Parameter extends AbstractParameter2
    {
    }

    @Test
    void aChangedValueReachesTheListenersUntilRemoved()
    {
        final Parameter parameter = new Parameter();
        new EventThreadTree(parameter).attach();
        final List<ValueChange> changes = new ArrayList<>();
        final ValueListener listener = event -> changes.add((ValueChange) event);
        parameter.addDriveListener(listener);
        parameter.addLabelListener(listener);

        parameter.setDrive(0.5);
        parameter.setDrive(0.5);
        parameter.setLabel("Drive");
        assertEquals(2, changes.size());
        assertEquals(0.5, changes.get(0).getNewValue());
        assertEquals(0.0, changes.get(0).getOldValue());
        // The drive event's source is a DoubleParameterRef naming the drive property of
        // ParameterSpec3.
        assertSame(ParameterSpec3.INSTANCE.driveProperty(),
            ((DoubleParameterRef) changes.get(0).getSource()).getProperty());
        assertEquals("", changes.get(1).getOldValue());

        parameter.removeDriveListener(listener);
        // The listener is still on label, but only drive changes here, so the count stays 2.
        parameter.setDrive(0.25);
        assertEquals(2, changes.size());
    }
}
