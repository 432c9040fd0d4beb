package com.drarovan.extension.api.project.timeline;

/**
 * A clip that an import adds to a track.
 */
public interface Clip {
    void setName(String name);
}
