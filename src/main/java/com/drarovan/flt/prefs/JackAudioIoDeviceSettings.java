/*
 * Singleton descriptor registering the "jack_audio_io_device" type under PARENT_TYPE with ordinal
 * 1620. It is marked "not_engine" and adds no parameters of its own. Both factory hooks,
 * createDevice for the audio-device base and createInstance for the document base, return a fresh
 * JackAudioIoDevice from createState.
 */
package com.drarovan.flt.prefs;

import java.util.List;

import unnamed.DocumentObject;

/**
 * flt project: com.drarovan.flt.prefs
 */
public class JackAudioIoDeviceSettings extends AudioIoDeviceSettings
{
    public static final JackAudioIoDeviceSettings INSTANCE = new
        JackAudioIoDeviceSettings();

    private JackAudioIoDeviceSettings() {
        super("jack_audio_io_device", 1620);
    }

    @Override
    public void define() {
        defineWithParent(PARENT_TYPE);
    }

    @Override
    protected void collectParameters(final List def) {
        super.collectParameters(def);
        setAttribute("not_engine", Boolean.TRUE);

    }

    @Override
    public void finishDefinition() {
        super.finishDefinition();
    }

    @Override
    public Class getInstanceClass() {
        return JackAudioIoDevice.class;
    }

    protected JackAudioIoDevice createState() {
        return new JackAudioIoDevice();
    }

    @Override
    public boolean isAbstract() {
        return false;
    }

    /**
     * Overriding both hooks keeps the device path and the document path producing the same class.
     */
    @Override
    protected AudioIoDevice createDevice() {
        return createState();
    }

    @Override
    protected DocumentObject createInstance() {
        return createState();
    }

}
