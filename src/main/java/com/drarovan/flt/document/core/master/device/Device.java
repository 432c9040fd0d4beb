package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.packaging.core.DeviceIds;

import java.io.File;

import unnamed.BaseDescriptor;
import unnamed.StringParameter;

/**
 * A core device in a track's device chain, and the preset it was loaded with.
 */
public class Device extends DeviceBase {
    static final StringParameter NAME = new StringParameter("name", o -> ((Device) o).name, null);
    static final StringParameter PRESET = new StringParameter("preset",
            o -> ((Device) o).preset != null ? ((Device) o).preset.getPath() : null, null);

    private static final BaseDescriptor DESCRIPTOR = new DeviceDescriptor("Device", 6) {
        {
            addAttribute(NAME);
            addAttribute(PRESET);
        }
    };

    private final String deviceId;
    private final String name;
    private File preset;

    private Device(DeviceIds.Descriptor device) {
        this.deviceId = device.id();
        this.name = device.name();
        this.deviceName = name;
    }

    /** A new device of the core device with this id. */
    public static Device load(String id) {
        for (DeviceIds.Descriptor device : DeviceIds.all())
            if (device.id().equals(id))
                return new Device(device);
        throw new IllegalArgumentException("no core device has the id " + id);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public String deviceId() {
        return deviceId;
    }

    public File preset() {
        return preset;
    }

    /**
     * Loads the preset into the device: the device keeps which preset it has. The sound settings
     * a preset holds are the audio engine's, and this build has none.
     */
    public void loadPreset(File preset) {
        this.preset = preset;
    }
}
