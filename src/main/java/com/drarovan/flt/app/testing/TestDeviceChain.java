package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;

import java.util.UUID;

import unnamed.SelectionItem;

/**
 * Test wrapper for a track's device chain.
 */
public class TestDeviceChain extends TestModelObject
{
    public TestDeviceChain(DrarovanStudioTest test, SelectionItem.DeviceChain model)
    {
        super(test, model);
    }

    /** Loads the core device and puts it at index, in one undo step. */
    public TestNativeDevice insertDevice(int index, UUID device)
    {
        return (TestNativeDevice)callOnEngineAs(() -> {
            Device loaded = Device.load(device.toString());
            SelectionItem track = ((SelectionItem.DeviceChain)model).track();
            Document.performAction(track, "Insert " + loaded.getName(),
                () -> ((SelectionItem.DeviceChain)model).insert(loaded, index, false, null));
            return loaded;
        }, TestNativeDevice.class);
    }

    /** The number of devices in the chain. */
    public int getCount()
    {
        return callOnEngine(((SelectionItem.DeviceChain)model)::size);
    }

    /** The device at index. */
    public TestNativeDevice getDevice(int index)
    {
        return (TestNativeDevice)callOnEngineAs(() -> ((SelectionItem.DeviceChain)model).devices().get(index),
            TestNativeDevice.class);
    }
}
