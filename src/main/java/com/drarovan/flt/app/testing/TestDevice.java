package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.Device;

import java.util.List;

/**
 * Base wrapper for a device whose children a test reaches: a plug-in device's items, another
 * device's parameters.
 */
public abstract class TestDevice extends TestAbstractDevice
{
    protected TestDevice(DrarovanStudioTest test, Device model)
    {
        super(test, model);
    }

    /** The models of the device's children. */
    protected List getChildModels()
    {
        return ((Device)model).getParameters();
    }
}
