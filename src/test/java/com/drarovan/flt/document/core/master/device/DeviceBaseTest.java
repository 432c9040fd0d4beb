/*
 * Covers two device behaviours. The first is the parameter names of the envelope device and their
 * order. The second is what happens when a device's source chain is replaced twice inside one
 * transaction of an attached tree.
 */
package com.drarovan.flt.document.core.master.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

import unnamed.BaseDescriptor;

class DeviceBaseTest {
    /**
     * A bare DeviceChain subclass whose only behaviour is returning one shared descriptor.
     */
    static final class Chain extends DeviceChain {
        private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("chain", 0);

        @Override
        public BaseDescriptor getDescriptor() {
            return DESCRIPTOR;
        }
    }

    @Test
    void theEnvelopeDeviceHasTheParametersItsEnvelopeComponentBuilds() {
        final Device device = Device.load(com.drarovan.flt.packaging.core.DeviceIds.ENV_AHDSR.toString());
        // List equality also checks order, so the parameters must come in exactly this order.
        assertEquals(List.of("Attack", "Attack Shape", "Hold", "Decay", "Decay Shape", "Sustain", "Release",
                "Release Shape"), device.getParameters().stream().map(p -> p.getName()).toList());
    }

    @Test
    void theSourceChainJoinsTheTreeAndTheOldOneIsReleasedOnlyAfterTheListeners() {
        final Device device = Device.load("test-tone");
        // The tree is built on the device and attached before any chain is set, so a chain set
        // afterwards joins a registered tree.
        final EventThreadTree tree = new EventThreadTree(device);
        tree.attach();
        final Chain first = new Chain();
        final Chain second = new Chain();
        final List<String> seen = new ArrayList<>();
        // Each event records whether first and second have the device as parent, written as a
        // true/false pair.
        device.addSourceChainListener(event -> seen.add((first.getParent() == device) + "/" + (second.getParent() == device)));

        // Inside one transaction the first chain is set and then replaced by the second.
        tree.beginTransaction();
        device.setSourceChain(first);
        assertSame(tree, first.getRegisteredTree());
        device.setSourceChain(second);
        tree.endTransaction();

        // The second event still sees first attached (true/true), so the old chain is detached
        // only after the listeners ran.
        assertEquals(List.of("true/false", "true/true"), seen);
        assertNull(first.getParent());
        // Once the transaction ends, the replaced chain has no parent and is released.
        assertTrue(first.isReleased());
        assertSame(device, second.getParent());
        assertSame(tree, second.getRegisteredTree());
        assertEquals("Test Tone", device.getName());
    }
}
