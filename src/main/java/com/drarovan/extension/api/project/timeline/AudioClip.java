/*
 * A clip of audio whose transpose and gain envelopes an import fills, beside the name, start and
 * length that every Clip has.
 */
package com.drarovan.extension.api.project.timeline;

import com.drarovan.extension.api.project.parameter.Envelope;

/**
 * A clip of audio that an import adds to a track, with its transposition and gain envelopes.
 */
public interface AudioClip extends Clip {
    Envelope getTranspose();

    Envelope getGain();
}
