/*
 * Interface to one channel's mixer, whose controls are parameters an import sets or automates; the
 * crossfade mode is chosen by index, and each send is reached by its effect track's index.
 */
package com.drarovan.extension.api.project.mixer;

import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.DoubleParameter;
import com.drarovan.extension.api.project.parameter.EnumParameter;

/**
 * A channel's mixer: volume, pan, mute, crossfader side and the sends to the effect tracks (by
 * effect track index).
 */
public interface Mixer {
    DoubleParameter getVolume();

    DoubleParameter getPan();

    BooleanParameter getMute();

    EnumParameter getCrossfadeMode();

    Send getSend(int index);
}
