/*
 * Checks that swapping a view's primary socket moves the view's ownership to the new socket,
 * registers it with the attached event tree under the descriptor's primary key, and releases the
 * old socket only after the primary listeners have run. Parameter and Plug give View and Socket
 * just enough to be built. The test builds and attaches the tree first, then sets the same socket
 * twice so that the repeat can be seen to fire nothing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class AbstractParameterTest
{
    static final class Parameter extends View
    {
        Parameter(final Socket primary, final Socket secondary)
        {
            // Both sockets go in through initialize before any tree exists, and the later check on
            // the secondary's parent shows that attaching keeps them under this view.
            initialize(new Owner() {}, null, primary, new Mapping(null), secondary);
        }
    }

    static final class Plug extends Socket
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            // Every plug reports Keys.INSTANCE, so the parent key the view gives a new primary can
            // be compared with Keys.INSTANCE.getPrimaryKey().
            return Keys.INSTANCE;
        }
    }

    @Test
    void aNewPrimarySocketJoinsTheTreeAndTheOldOneIsReleasedAfterTheListeners()
    {
        final Plug first = new Plug();
        final Plug secondary = new Plug();
        final Parameter parameter = new Parameter(first, secondary);
        final EventThreadTree tree = new EventThreadTree(parameter);
        tree.attach();
        assertSame(parameter, secondary.getParent());
        final Plug second = new Plug();
        final List<ValueChange> events = new ArrayList<>();
        parameter.addPrimaryListener(event -> {
            events.add((ValueChange) event);
            // This runs inside the listener, so it fails if the old socket is released before
            // listeners are told of the change.
            assertSame(parameter, first.getParent());
        });

        parameter.setPrimary(second);
        // Setting the same socket again must fire no event; the single entry in events proves it.
        parameter.setPrimary(second);
        assertSame(parameter, second.getParent());
        assertSame(Keys.INSTANCE.getPrimaryKey(), second.getParentKey());
        assertSame(tree, second.getRegisteredTree());
        assertNull(first.getParent());
        assertSame(second, parameter.getPrimaryLinkable());
        assertEquals(1, events.size());
        assertSame(second, events.get(0).getNewValue());
        assertSame(first, events.get(0).getOldValue());
    }
}
