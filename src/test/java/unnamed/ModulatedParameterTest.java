/*
 * Exercises ModulatedValue through a minimal Node subclass. It checks the ownership hand-over when
 * the source changes, the order of that hand-over against the source listeners, and the clamping
 * of the amount.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModulatedParameterTest
{
    /**
     * Calls init from its constructor so that every node starts with a source, a target and a
     * mapping already set.
     */
    static final class Node extends ModulatedValue
    {
        Node(final Source source, final Source target, final Source mapping)
        {
            init(Interpolation.FLAT, Shape.RECTANGULAR, source, target, mapping, 0, 0);
        }
    }

    /**
     * A bare ValueSource model object whose only behaviour is a fixed descriptor, enough to be
     * parented under a node.
     */
    static final class Source extends ModelObject implements ValueSource
    {
        /**
         * Shared by every Source instance, so descriptor identity says nothing about which source
         * is which.
         */
        private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("source", 0);

        @Override
        public BaseDescriptor getDescriptor()
        {
            return DESCRIPTOR;
        }
    }

    @Test
    void aNewSourceIsOwnedByTheNodeAndTheOldOneIsReleasedAfterTheListeners()
    {
        // The first setSource below replaces the constructor's source, so first starts out owned
        // just like any later source.
        final Node node = new Node(new Source(), new Source(), new Source());
        final Source first = new Source();
        node.setSource(first);
        final List<ValueChange> events = new ArrayList<>();
        final Source second = new Source();
        // The listener is added only after first is set, so it sees exactly one event: the switch
        // from first to second.
        node.addSourceListener(event -> {
            events.add((ValueChange) event);
            // Listeners run while the old source still has its owner.
            assertSame(node, first.getParent());
        });

        node.setSource(second);
        assertSame(second, node.getSource());
        assertSame(node, second.getParent());
        // The parent key must be the source reference of ModulationType.INSTANCE, the slot the
        // node holds the source in.
        assertSame(ModulationType.INSTANCE.sourceRef(), second.getParentKey());
        // The old source loses its parent only after the listeners have run, as the assertion
        // inside the listener shows.
        assertNull(first.getParent());
        assertEquals(1, events.size());
        assertSame(second, events.get(0).getNewValue());
        assertSame(first, events.get(0).getOldValue());
    }

    @Test
    void amountIsClampedToZeroToNinetyNine()
    {
        final Node node = new Node(new Source(), new Source(), new Source());
        // The example values 150 and -3 land on the two ends, 99 and 0. getAmount returns a
        // double, hence the 99.0 and 0.0.
        node.setAmountObject(150);
        assertEquals(99.0, node.getAmount());
        node.setAmountObject(-3);
        assertEquals(0.0, node.getAmount());
    }
}
