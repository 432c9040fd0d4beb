/*
 * Interface for a plug-in instance on a track, which finds parameters by the plug-in's numeric id
 * with no checked exception and can switch MPE and take a sidechain AudioSource.
 */
package com.drarovan.extension.api.project.mixer;

import com.drarovan.extension.api.project.parameter.DoubleParameter;
import com.drarovan.extension.api.project.routing.AudioSource;

/**
 * A plug-in on a track: MPE on or off, its sidechain input and its parameters by the plug-in's ids.
 */
public interface PluginDevice extends Device {
    void setUseMPE(boolean useMPE);

    void setSidechainSource(AudioSource source);

    DoubleParameter getParameterWithID(int id);
}
