package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceList;

import java.util.UUID;

/**
 * Test wrapper for a device chain: a track's, or one nested in a device.
 */
public class TestDeviceChain extends TestModelObject
{
    public TestDeviceChain(DrarovanStudioTest test, DeviceList model)
    {
        super(test, model);
    }

    /** Loads the core device and puts it at index, in one undo step. */
    public TestNativeDevice insertDevice(int index, UUID device)
    {
        return (TestNativeDevice)callOnEngineAs(() -> {
            Device loaded = Device.load(device.toString());
            DeviceList chain = (DeviceList)model;
            Document.performAction(chain.holder(), "Insert " + loaded.getName(),
                () -> chain.insert(loaded, index, false, null));
            return loaded;
        }, TestNativeDevice.class);
    }

    /** The number of devices in the chain. */
    public int getCount()
    {
        return callOnEngine(((DeviceList)model)::size);
    }

    /** The device at index. */
    public TestNativeDevice getDevice(int index)
    {
        return (TestNativeDevice)callOnEngineAs(() -> ((DeviceList)model).devices().get(index),
            TestNativeDevice.class);
    }
}
