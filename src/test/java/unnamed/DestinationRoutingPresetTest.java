/*
 * Checks that DestinationRoutingPreset.INSTANCE2 creates RoutingTarget models. It also checks that
 * setting the destination through id 4350 notifies listeners and moves parent ownership to the new
 * reference.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DestinationRoutingPresetTest
{
    @Test
    void aRoutingPresetOwnsTheDestinationItIsGiven()
    {
        final DestinationRoutingPreset spec = DestinationRoutingPreset.INSTANCE2;
        spec.setup();
        assertTrue(ModelDescriptor.DEFAULT_FIELDS.contains(spec.getDestinationParameter()));
        assertSame(RoutingTarget.class, spec.getModelClass());
        final RoutingTarget routing = (RoutingTarget) spec.createNew();

        final List<Object> heard = new ArrayList<>();
        spec.setReferenceOverride(routing, 4350, event -> heard.add(((ValueChange) event).getNewValue()));
        final PortReference first = new PortReference("out 1"), second = new PortReference("out 2");
        // Both applyValueOverride and storeValueOverride notify the listener, so heard receives
        // both references in order.
        spec.applyValueOverride(routing, 4350, first);
        spec.storeValueOverride(routing, 4350, second);

        assertEquals(List.of(first, second), heard);
        assertSame(second, spec.getDestinationParameter().getAt(routing, 0));
        // Replacing the destination parents the new reference to the routing target and clears the
        // parent of the one it replaced.
        assertSame(routing, second.getParent());
        assertNull(first.getParent());
        // Id 4351 does not belong to this preset, so the lookup throws.
        assertThrows(IllegalArgumentException.class, () -> spec.getValueOverride(routing, 4351));
    }
}
