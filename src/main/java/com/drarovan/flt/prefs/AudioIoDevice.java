package com.drarovan.flt.prefs;

/**
 * An audio device of the preferences, as its settings (AudioIoDeviceSettings) store it.
 */
public abstract class AudioIoDevice extends IoDevice {
}
