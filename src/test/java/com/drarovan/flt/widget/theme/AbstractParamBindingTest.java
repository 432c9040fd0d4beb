/*
 * Checks how a Core-based binding owns the objects set in its slots. Binding builds every port
 * from Part, a model object that fits any slot, and Device.INSTANCE gives the property keys. The
 * test attaches the binding to an EventThreadTree and swaps the primary value. It then checks
 * parent, parent key, tree registration, the events fired, and the point at which the old value
 * loses its parent.
 */
package com.drarovan.flt.widget.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.ModelRef;

import unnamed.BaseDescriptor;
import unnamed.Lane;
import unnamed.ValueChange;
import unnamed.ValueSource;

class AbstractParamBindingTest
{
    /** A model object that can stand in any slot of a binding. */
    static final class Part extends ModelRef implements ValueSource, Port, Lane
    {
        /**
         * Every Part answers Device.INSTANCE, so the property keys asserted below come from that
         * descriptor.
         */
        @Override
        public BaseDescriptor getDescriptor()
        {
            return Device.INSTANCE;
        }
    }

    static final class Binding extends Core
    {
        Binding()
        {
            // initialize is called here, after the subclass is built, so the create*Port overrides
            // below are in place when it runs.
            initialize();
        }

        @Override
        protected Port createFirstPort()
        {
            return new Part();
        }

        @Override
        protected Port createSecondPort()
        {
            return new Part();
        }

        @Override
        protected Port createThirdPort()
        {
            return new Part();
        }

        @Override
        protected Port createFourthPort()
        {
            return new Part();
        }

        @Override
        protected Port createFifthPort()
        {
            return new Part();
        }

        /**
         * The sixth slot is typed Lane rather than Port, which is why Part implements both.
         */
        @Override
        protected Lane createSixthPort()
        {
            return new Part();
        }
    }

    @Test
    void aNewSourceIsOwnedAndJoinsTheTreeAndTheOldOneIsReleasedAfterTheListeners()
    {
        final Binding binding = new Binding();
        final EventThreadTree tree = new EventThreadTree(binding);
        tree.attach();
        // Right after attach, the sixth port must already carry the sixth-port property of
        // Device.INSTANCE as its parent key.
        assertSame(Device.INSTANCE.sixthPortProperty(), ((Part) binding.getSixthPort()).getParentKey());
        final Part first = new Part();
        final Part second = new Part();
        // The first primary is set before the listener is added, so that change is never recorded.
        binding.setPrimary(first);
        final List<ValueChange> events = new ArrayList<>();
        binding.addPrimaryListener(event -> {
            events.add((ValueChange) event);
            // While the listener runs, the old value still has the binding as parent; it is
            // released only after the listeners return.
            assertSame(binding, first.getParent());
        });

        binding.setPrimary(second);
        // Setting the same object again must fire nothing, which the single recorded event below
        // confirms.
        binding.setPrimary(second);
        assertSame(binding, second.getParent());
        assertSame(Device.INSTANCE.primaryProperty(), second.getParentKey());
        assertSame(tree, second.getRegisteredTree());
        assertNull(first.getParent());
        assertEquals(1, events.size());
        assertSame(second, events.get(0).getNewValue());
        assertSame(first, events.get(0).getOldValue());
    }
}
