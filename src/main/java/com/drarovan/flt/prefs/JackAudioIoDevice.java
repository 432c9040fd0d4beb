/*
 * Audio device whose descriptor is JackAudioIoDeviceSettings.INSTANCE.
 */
package com.drarovan.flt.prefs;

import unnamed.BaseDescriptor;

/**
 * A JACK audio device of the preferences, as its settings (JackAudioIoDeviceSettings) store it.
 */
public class JackAudioIoDevice extends AudioIoDevice {
    @Override
    public BaseDescriptor getDescriptor() {
        return JackAudioIoDeviceSettings.INSTANCE;
    }
}
