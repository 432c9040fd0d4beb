/*
 * Checks how ParameterNode2 stores a value and sends flag events. With no value attribute, the
 * value stays in the node and fires listeners. A value attribute with a setter routes the write
 * into the gain field instead, and a read-only attribute drops it. A flag change reaches both the
 * parameter's and the descriptor's listeners with the same event object.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractParameter6Test
{
    static class Parameter extends ParameterNode2
    {
        /**
         * Fixed at construction, so each test chooses whether a value attribute exists.
         */
        final ParameterDescriptor3 descriptor;
        /**
         * Written by the value attribute's setter when the descriptor has one.
         */
        double gain;

        Parameter(final ParameterDescriptor3 descriptor)
        {
            this.descriptor = descriptor;
        }

        @Override
        public ParameterNode2 createNode()
        {
            return this;
        }

        @Override
        public ParameterDescriptor3 getDescriptor()
        {
            return descriptor;
        }
    }

    /** A class whose "value" attribute writes the parameter's gain; readOnly gives it no setter. */
    static ParameterDescriptor3 withValueAttribute(final boolean readOnly)
    {
        return new ParameterDescriptor3("gain_parameter", 1)
        {
            {
                // The instance initializer adds the attribute. With readOnly the setter is null,
                // so writes through the attribute change nothing.
                addAttribute(new DoubleAttributeDefinition("value", owner -> ((Parameter) owner).gain,
                    readOnly ? null : (owner, v) -> ((Parameter) owner).gain = (Double) v));
            }
        };
    }

    @Test
    void aValueGoesToTheFieldAndItsListenersUnlessTheClassDeclaresAValueAttribute()
    {
        final Parameter plain = new Parameter(new ParameterDescriptor3("parameter", 0));
        final List<ValueChange> changes = new ArrayList<>();
        plain.addValueListener(event -> changes.add((ValueChange) event));
        plain.setValue(0.5);
        plain.setValue(0.5);
        assertEquals(0.5, plain.getValue());
        assertEquals(1, changes.size());
        assertEquals(0.5, changes.get(0).getNewValue());
        assertEquals(0.0, changes.get(0).getOldValue());

        final Parameter routed = new Parameter(withValueAttribute(false));
        routed.setValue(0.25);
        assertEquals(0.25, routed.gain);
        // A routed write bypasses the node's own value, which stays 0.0.
        assertEquals(0.0, routed.getValue());

        final Parameter readOnly = new Parameter(withValueAttribute(true));
        readOnly.setValue(0.25);
        // Read-only: setValue changes neither gain nor the node's value.
        assertEquals(0.0, readOnly.gain);
        assertEquals(0.0, readOnly.getValue());
    }

    @Test
    void aFlagEventReachesTheParameterListenersAndThoseOfItsClass()
    {
        final ParameterDescriptor3 descriptor = new ParameterDescriptor3("parameter", 0);
        final Parameter parameter = new Parameter(descriptor);
        final List<Object> events = new ArrayList<>();
        parameter.addFlagListener(events::add);
        descriptor.getFlagEvent().addListener(events::add);

        parameter.notifyFlagChanged(true);
        assertEquals(2, events.size());
        final FlagEvent event = (FlagEvent) events.get(0);
        // Both listeners receive the same FlagEvent instance, not copies.
        assertSame(event, events.get(1));
        assertSame(parameter, event.getSource());
        assertEquals(true, event.getValue());
    }
}
