/*
 * Interface to the project's timing: tempo and crossfade are parameters set or automated like any
 * other, while the time signature is set directly, e.g. 6 over 8.
 */
package com.drarovan.extension.api.project;

import com.drarovan.extension.api.project.parameter.DoubleParameter;

/**
 * The project's transport: tempo, crossfader and time signature.
 */
public interface Transport {
    DoubleParameter getTempo();

    DoubleParameter getCrossfade();

    void setTimeSignature(int numerator, int denominator);
}
