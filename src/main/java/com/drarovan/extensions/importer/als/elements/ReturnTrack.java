/*
 * Represents a return track as a new audio track. It is bound in the parse context under its
 * numeric id, so routings can find it, and at attach time it is added as an effect track to a
 * track group. It is never treated as a group track.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extension.api.project.track.TrackOrTrackGroup;

import unnamed.ParseContext;

public class ReturnTrack extends ConcreteTrack {

    public ReturnTrack(final ParseContext context, final TrackGroup extendedParentTrack, final String trackId) {
        super(context, extendedParentTrack, trackId);
        this.track = factory().createAudioTrack();
        this.index = -1;
        // trackId must parse as an int; otherwise Integer.parseInt throws NumberFormatException.
        context.bindTrack(track, Integer.parseInt(trackId));
    }

    @Override
    protected boolean isGroupTrack() {
        return false;
    }

    @Override
    protected void attachToParent() {
        // index was set to -1 in the constructor, so the group is looked up with -1.
        context().getTrackGroup(index).addEffectTrack(getTrack());
    }

    @Override
    public com.drarovan.extension.api.project.track.Track getTrack() {
        return (com.drarovan.extension.api.project.track.Track) track;
    }

    @Override
    public TrackOrTrackGroup getTrackOrGroup() {
        return getTrack();
    }

}
