/*
 * Lets import code name a track or a group through one type.
 */
package com.drarovan.extension.api.project.track;

/**
 * A track or a group of tracks.
 */
public interface TrackOrTrackGroup {
    void setName(String name);
}
