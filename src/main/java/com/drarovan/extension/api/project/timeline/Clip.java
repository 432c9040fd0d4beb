/*
 * Base clip interface: an import names a clip and places it on its track in beats, setting its
 * start and its length separately.
 */
package com.drarovan.extension.api.project.timeline;

/**
 * A clip that an import adds to a track.
 */
public interface Clip {
    void setName(String name);

    /** Where the clip starts on its track, in beats. */
    void setTime(double time);

    /** How long the clip lasts, in beats. */
    void setDuration(double duration);
}
