/*
 * Wraps a DeviceList so a test can count its devices, fetch them as plug-in or core wrappers, and
 * insert new ones by core device id or plug-in file. Each insert loads the device and places it on
 * the engine thread inside Document.performAction on the chain's holder, so it is one undo step.
 * callOnEngineAs then wraps the returned device in the wrapper class requested.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.DeviceList;
import com.drarovan.flt.document.core.master.device.PluginDevice;

import java.io.File;
import java.util.UUID;

import unnamed.FileEntry;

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
            // The UUID's text form is the core device id. Loading happens before performAction is
            // reached, so a load that throws never opens an undo step.
            Device loaded = Device.load(device.toString());
            DeviceList chain = (DeviceList)model;
            // The action is named after the device, e.g. "Insert Delay" for a device named Delay.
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

    /** Loads the plug-in in the file and puts its device at index, in one undo step. */
    public TestPluginDevice insertDevice(FileEntry pluginFile, int index)
    {
        return (TestPluginDevice)callOnEngineAs(() -> {
            PluginDevice loaded = new PluginDevice(pluginFile.getFile());
            DeviceList chain = (DeviceList)model;
            Document.performAction(chain.holder(), "Insert " + loaded.getName(),
                () -> chain.insert(loaded, index, false, null));
            return loaded;
        }, TestPluginDevice.class);
    }

    /** Same as insertDevice(FileEntry, int). */
    public TestPluginDevice insertDevice(File pluginFile, int index)
    {
        return insertDevice(FileEntry.forFile(pluginFile), index);
    }

    /** Same as getModel: the chain; use it on the engine thread. */
    public DeviceList getDocument()
    {
        return (DeviceList)model;
    }

    /** Same as insertDevice(File, int). */
    public TestPluginDevice addDevice(File pluginFile, int index)
    {
        return insertDevice(pluginFile, index);
    }

    /** Same as getCount. */
    public int getDeviceCount()
    {
        return getCount();
    }

    /** The core device at index; where the chain holds no such device there, it is put there (one undo step). */
    public TestNativeDevice getDevice(int index, UUID device)
    {
        // The size test comes first, so an index past the end reads no device and counts as not
        // held.
        boolean held = callOnEngine(() -> index < ((DeviceList)model).size()
            && ((DeviceList)model).devices().get(index).deviceId().equals(device.toString()));
        // With 2 devices and index 5 the check fails, so insertDevice is called with 5, and the
        // chain's insert decides what that index does.
        return held ? (TestNativeDevice)getDevice(index) : insertDevice(index, device);
    }

    /** The device at index: a plug-in device or a core device. */
    public TestDevice getDevice(int index)
    {
        Device device = callOnEngine(() -> ((DeviceList)model).devices().get(index));
        // The wrapper class follows the runtime type: a PluginDevice gets TestPluginDevice, and
        // any other device gets TestNativeDevice.
        return (TestDevice)wrapAs(device, device instanceof PluginDevice ? TestPluginDevice.class : TestNativeDevice.class);
    }
}
