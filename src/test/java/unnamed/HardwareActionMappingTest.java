/*
 * Drives an ActionMapping through HardwareActionMapping's generic int accessors. Field 10945
 * reaches the engine action id: a set through the field object notifies listeners, while storeInt
 * writes without notifying. Field 14 reads the mapping's id but refuses writes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class HardwareActionMappingTest
{
    @Test
    void aMappingTakesItsEngineActionThroughItsSpec()
    {
        final HardwareActionMapping spec = HardwareActionMapping.INSTANCE;
        // setup runs before any field is used, and the target and engine action fields must be
        // among the default fields.
        spec.setup();
        assertTrue(ModelDescriptor.DEFAULT_FIELDS.containsAll(List.of(spec.getTargetObject(), spec.getEngineActionId())));
        final ActionMapping mapping = (ActionMapping) spec.createNew();
        mapping.setId(7);

        final List<Object> heard = new ArrayList<>();
        // Only the first write below reaches this listener, so heard ends up holding just 1200.
        spec.addIntListener(mapping, 10945, event -> heard.add(((ValueChange) event).getNewValue()));
        spec.getEngineActionId().set(mapping, 1200);
        spec.storeInt(mapping, 10945, 1300); // writes the field, tells no one
        assertEquals(List.of(1200), heard);
        assertEquals(1300, spec.getEngineActionId().get(mapping));
        // The id 7 set above reads back through int field 14.
        assertEquals(7, spec.getInt(mapping, 14));
        // no target yet: the reference field reads it through the spec
        assertEquals(0, spec.getTargetObject().countOf(mapping));

        // Field 14 is read-only through setInt and throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> spec.setInt(mapping, 14, 8));
    }
}
