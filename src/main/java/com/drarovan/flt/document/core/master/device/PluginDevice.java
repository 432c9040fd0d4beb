/*
 * Builds a device around one plug-in file: its id is "plugin:" plus the file path, its name is the
 * file name, and it gets an empty list and kind DEVICE. It creates a PluginInstance, adopts it
 * under instance, and starts loading it during construction. That instance is its only component.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.DeviceId;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.flt.packaging.core.DeviceKind;

import java.io.File;
import java.util.List;

/**
 * A device that runs a plug-in: its instance loads the plug-in file in the plug-in host.
 */
public class PluginDevice extends Device {
    private final PluginInstance instance;

    public PluginDevice(File pluginFile) {
        super(new DeviceIds.Descriptor("plugin:" + pluginFile.getPath(), pluginFile.getName(), List.of(), DeviceKind.DEVICE));
        instance = new PluginInstance(pluginFile);
        Document.adopt(this, "instance", instance);
        instance.load();
    }

    /** The id of its device, as the plug-in's metadata gives it. */
    public DeviceId getDeviceId() {
        // A new DeviceId is built on each call from the "plugin:"-prefixed id.
        return new DeviceId(deviceId());
    }

    public PluginInstance getPluginInstance() {
        return instance;
    }

    @Override
    public List<PluginInstance> getComponents() {
        return List.of(instance);
    }
}
