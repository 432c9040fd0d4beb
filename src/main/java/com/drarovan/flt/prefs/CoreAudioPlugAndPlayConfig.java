/*
 * Singleton type descriptor registering the "core_audio_plug_and_play_audio_device_configuration"
 * document type under PARENT_TYPE with ordinal 5394. It adds no parameters beyond those the base
 * collects and marks the type with the "not_engine" attribute. Its objects are
 * CoreAudioPlugAndPlayConfiguration instances made by createState, which createInstance reuses.
 */
package com.drarovan.flt.prefs;

import java.util.List;

import unnamed.DocumentObject;

/**
 * flt project: com.drarovan.flt.prefs
 */
public class CoreAudioPlugAndPlayConfig extends AudioDeviceConfigurationSettings
{
    /**
     * Built once when the class loads; the private constructor keeps it the only instance.
     */
    public static final CoreAudioPlugAndPlayConfig INSTANCE = new
        CoreAudioPlugAndPlayConfig();

    private CoreAudioPlugAndPlayConfig() {
        super("core_audio_plug_and_play_audio_device_configuration", 5394);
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
        return CoreAudioPlugAndPlayConfiguration.class;
    }

    protected CoreAudioPlugAndPlayConfiguration createState() {
        return new CoreAudioPlugAndPlayConfiguration();
    }

    @Override
    public boolean isAbstract() {
        return false;
    }

    @Override
    protected DocumentObject createInstance() {
        return createState();
    }

}
