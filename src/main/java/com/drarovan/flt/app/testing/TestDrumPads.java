/*
 * Wraps a DrumMachine so a test can count its pads and fetch a pad by key, both read on the engine
 * thread.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.DrumMachine;

/**
 * Test wrapper for the drum pads of a drum machine.
 */
public class TestDrumPads extends TestModelObject
{
    public TestDrumPads(DrarovanStudioTest test, DrumMachine model)
    {
        super(test, model);
    }

    /** The number of pads that hold a device. */
    public int getPadCount()
    {
        return callOnEngine(((DrumMachine)model)::getPadCount);
    }

    /** The pad with this key. */
    public TestDrumPad getPad(int key)
    {
        // What getPad returns for the key is wrapped as a TestDrumPad; a null pad stays null.
        return (TestDrumPad)callOnEngineAs(() -> ((DrumMachine)model).getPad(key), TestDrumPad.class);
    }
}
