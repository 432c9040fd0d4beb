/*
 * Wraps one drum pad's NestedDeviceChain, so a test can make the pad the drum machine's selected
 * one or reach the pad's chain.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.NestedDeviceChain;

/**
 * Test wrapper for a drum pad: its chain in the drum machine.
 */
public class TestDrumPad extends TestModelObject
{
    public TestDrumPad(DrarovanStudioTest test, NestedDeviceChain model)
    {
        super(test, model);
    }

    /** Makes the pad the drum machine's selected one, in one undo step. */
    public void select()
    {
        runOnEngine(() -> {
            NestedDeviceChain pad = (NestedDeviceChain)model;
            // The pad's parent is cast to DrumMachine; if it is not one, the ClassCastException is
            // thrown again on the test's thread.
            Document.performAction(pad, "Select Drum Pad", () -> ((DrumMachine)pad.getParent()).selectPad(pad));
        });
    }

    public TestNestedDeviceChain getChain()
    {
        // Each call makes a new wrapper over the same chain.
        return new TestNestedDeviceChain(test, (NestedDeviceChain)model);
    }
}
