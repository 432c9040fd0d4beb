/*
 * Checks how a Module keeps its device list. Adding a device gives it the module as parent and,
 * inside an attached tree, an id. Removing a device clears its parent. A ListListener is told each
 * change with the device count as seen at that moment. Both tests share one module, one log of
 * heard strings and one listener. JUnit makes a fresh test instance for each method, so each test
 * starts with an empty log. The logged counts show the order: insert notices come after the item
 * is in the list, and removal notices come before it leaves.
 */
package com.drarovan.nitro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.ListRef;

import unnamed.BaseDescriptor;
import unnamed.ListListener;
import unnamed.ListSource;

class AbstractModuleTest
{
    static final BaseDescriptor DEVICE = new BaseDescriptor("device", 3);

    static final class TestModule extends Module
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            return getContext();
        }
    }

    static final class Device extends ChildRef
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            return DEVICE;
        }
    }

    final TestModule module = new TestModule();
    final List<String> heard = new ArrayList<>();
    /**
     * Each callback appends a line naming the event, so the expected list records both the order
     * and the count at every call.
     */
    final ListListener listener = new ListListener()
    {
        @Override
        public void addedAsListenerTo(final ListSource source)
        {
            heard.add("added");
        }

        @Override
        public void aboutToRemoveAsListenerFrom(final ListSource source)
        {
            heard.add("removing");
        }

        @Override
        public void insertedItems(final ListSource source, final int firstItem, final int itemCount)
        {
            // The count read here already includes the new item: adding first logs "of 1", and
            // adding second at 0 logs "of 2".
            heard.add("inserted " + firstItem + " " + itemCount + " of " + module.getDeviceCount());
            // A freshly built ListRef on the same module and list compares equal to the source, so
            // the listener is told of the module's devices list.
            assertEquals(new ListRef(module, ModuleDescriptor.INSTANCE.devices()), source);
        }

        @Override
        public void changedItems(final ListSource source, final int firstItem, final int itemCount)
        {
        }

        @Override
        public void aboutToRemoveItems(final ListSource source, final int firstItem, final int itemCount)
        {
            // The count still includes the leaving item: removing first from two logs "of 2", and
            // the clear then logs "of 1".
            heard.add("removed " + firstItem + " " + itemCount + " of " + module.getDeviceCount());
        }
    };

    @Test
    void aDeviceInsertedInATreeModuleGetsItAsParentAnIdAndIsHeard()
    {
        final EventThreadTree tree = new EventThreadTree(module);
        tree.attach();
        final Device first = new Device();
        final Device second = new Device();
        // Adding the listener logs "added" right away, before any device change.
        module.addDevicesListener(listener);

        // Both inserts run in one transaction of the attached tree, and the ids asserted below
        // come from that tree.
        tree.beginTransaction();
        module.addDevice(first);
        module.addDeviceAt(second, 0);
        tree.endTransaction();

        assertSame(module, first.getParent());
        assertSame(second, module.getDevice(0));
        // An id of 0 would mean no id was given, so a nonzero id together with nodeById shows that
        // first was registered in the tree.
        assertTrue(first.getId() != 0);
        assertSame(first, tree.nodeById(first.getId()));
        assertEquals(List.of("added", "inserted 0 1 of 1", "inserted 0 1 of 2"), heard);
    }

    @Test
    void removedDevicesAreHeardBeforeTheyLeaveAndLoseTheirParent()
    {
        final Device first = new Device();
        final Device second = new Device();
        module.addDevice(first);
        module.addDevice(second);
        module.addDevicesListener(listener);

        module.removeDeviceAt(first, 0, false);
        // clearDevices reports the single remaining device as one removal at index 0.
        module.clearDevices();
        // Removing the listener logs "removing" last, after all item notices.
        module.removeDevicesListener(listener);

        assertNull(first.getParent());
        assertNull(second.getParent());
        assertEquals(0, module.getDeviceCount());
        assertEquals(List.of("added", "removed 0 1 of 2", "removed 0 1 of 1", "removing"), heard);
    }
}
