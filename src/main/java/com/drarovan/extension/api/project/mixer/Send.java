/*
 * One send from a channel to an effect track, whose level is a DoubleParameter.
 */
package com.drarovan.extension.api.project.mixer;

import com.drarovan.extension.api.project.parameter.DoubleParameter;

/**
 * A send from a channel to one effect track.
 */
public interface Send {
    DoubleParameter getAmount();
}
