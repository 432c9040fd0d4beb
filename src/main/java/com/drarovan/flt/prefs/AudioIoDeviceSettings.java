/*
 * Descriptor of the audio device settings type, defined under the general device settings.
 * createInstance hands the work to createDevice, which each subclass overrides to build its own
 * kind of device. For this base type the result is null.
 */
package com.drarovan.flt.prefs;

import unnamed.DocumentObject;

/**
 * The settings type of the audio devices ("audio_io_device"): the parent of each audio device
 * type, which makes its devices in createDevice.
 */
public class AudioIoDeviceSettings extends IoDeviceSettings {
    protected static final AudioIoDeviceSettings PARENT_TYPE = new AudioIoDeviceSettings("audio_io_device", 715);

    protected AudioIoDeviceSettings(final String internalName, final int ordinal) {
        super(internalName, ordinal);
    }

    @Override
    public void define() {
        defineWithParent(IoDeviceSettings.INSTANCE);
    }

    @Override
    public Class getInstanceClass() {
        // Instances of this type are AudioIoDevice objects, the class that subclass devices such
        // as JackAudioIoDevice extend.
        return AudioIoDevice.class;
    }

    /** A new device of this type; null for this abstract type. */
    protected AudioIoDevice createDevice() {
        return null;
    }

    @Override
    protected DocumentObject createInstance() {
        // Returns whatever createDevice gives, so a subclass only needs to override createDevice.
        return createDevice();
    }
}
