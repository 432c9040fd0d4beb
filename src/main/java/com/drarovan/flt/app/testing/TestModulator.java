/*
 * Gives a modulator node of a device's modulator grid a test wrapper, passing it unchanged to the
 * auxiliary-device wrapper it extends.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.ModulatorNode;

/**
 * Test wrapper for a modulator in a device's modulator grid.
 */
public class TestModulator extends TestAuxiliaryDevice
{
    public TestModulator(DrarovanStudioTest test, ModulatorNode model)
    {
        super(test, model);
    }
}
