/*
 * Descriptor of the audio device configuration settings type, defined directly under the schema's
 * root type. Subclasses reuse the protected constructor for each kind of configuration.
 */
package com.drarovan.flt.prefs;

/**
 * The settings type of an audio device configuration ("audio_device_configuration"): the parent of
 * each kind of configuration.
 */
public class AudioDeviceConfigurationSettings extends unnamed.BaseDescriptor {
    /**
     * The one shared descriptor of this type, built once with its internal name and ordinal.
     */
    protected static final AudioDeviceConfigurationSettings PARENT_TYPE =
        new AudioDeviceConfigurationSettings("audio_device_configuration", 5393);

    protected AudioDeviceConfigurationSettings(final String internalName, final int ordinal) {
        super(internalName, ordinal);
    }

    @Override
    public void define() {
        defineWithParent(getSchema().getCore().getRootType());
    }
}
