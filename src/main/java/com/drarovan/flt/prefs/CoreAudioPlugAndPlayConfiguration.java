/*
 * Document object whose only behaviour is to name its descriptor,
 * CoreAudioPlugAndPlayConfig.INSTANCE.
 */
package com.drarovan.flt.prefs;

import unnamed.BaseDescriptor;
import unnamed.DocumentObject;

/**
 * The configuration of the audio devices that macOS plugs in and out, as its settings
 * (CoreAudioPlugAndPlayConfig) store it.
 */
public class CoreAudioPlugAndPlayConfiguration extends DocumentObject {
    @Override
    public BaseDescriptor getDescriptor() {
        return CoreAudioPlugAndPlayConfig.INSTANCE;
    }
}
