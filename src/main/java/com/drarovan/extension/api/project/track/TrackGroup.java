/*
 * Groups can nest, since addTrack accepts a track or a group, but addEffectTrack takes only a
 * plain track.
 */
package com.drarovan.extension.api.project.track;

/**
 * A group of tracks with its own master track; the project's top-level group holds the effect
 * (return) tracks too, and its master track is the project's.
 */
public interface TrackGroup extends TrackOrTrackGroup {
    Track masterTrack();

    void addTrack(TrackOrTrackGroup track);

    void addEffectTrack(Track track);
}
