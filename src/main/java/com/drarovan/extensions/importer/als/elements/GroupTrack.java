/*
 * Makes a new track group in place of a plain track and registers it with the parse context under
 * its numeric Id. Other tracks can then look the group up by the number in their TrackGroupId.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.ParseContext;

/**
 * A group track: a new group, findable by its Id, so that the tracks naming it in TrackGroupId go
 * into it; its mixer is the group's master track's.
 */
public class GroupTrack extends ConcreteTrack {

    public GroupTrack(final ParseContext context, final TrackGroup trackGroup, final String trackId) {
        super(context, trackGroup, trackId);
        this.track = factory().createTrackGroup();
        // trackId must be a decimal integer, or parseInt throws NumberFormatException; the group
        // is bound as soon as it is made.
        context.bindTrack(track, Integer.parseInt(trackId));
    }

    @Override
    protected boolean isGroupTrack() {
        return true;
    }
}
