package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DrumMachine;

/**
 * Test wrapper for a core device in a device chain.
 */
public class TestNativeDevice extends TestDevice
{
    public TestNativeDevice(DrarovanStudioTest test, Device model)
    {
        super(test, model);
    }

    /** Same as getModel: the device. */
    public Object getNode()
    {
        return getModel();
    }

    /** Same as getModel. */
    public Object unwrap()
    {
        return getModel();
    }

    /** Activates or deactivates the device in one undo step. */
    public void setActive(boolean active)
    {
        runOnEngine(() -> {
            Document.performAction((Device)model, active ? "Activate Device" : "Deactivate Device",
                () -> ((Device)model).setEnabled(active));
        });
    }

    /** The device's modulator grid. */
    public TestModulatorGrid getModulators()
    {
        return new TestModulatorGrid(test, (Device)model);
    }

    /** Same as getModulators. */
    public TestModulatorGrid getModulatorGrid()
    {
        return getModulators();
    }

    /** The drum pads of a drum machine. */
    public TestDrumPads getDrumPads()
    {
        return new TestDrumPads(test, (DrumMachine)model);
    }

    /** The effect channels of a drum machine. */
    public TestParallelEffectChainContainer getEffectChannels()
    {
        return new TestParallelEffectChainContainer(test, (DrumMachine)model);
    }
}
