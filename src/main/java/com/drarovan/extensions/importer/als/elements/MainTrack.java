/*
 * Makes a MainTrack element behave exactly like a master track: it inherits all parsing from
 * MasterTrack, and LiveSet binds it to the same master track.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extension.api.project.track.TrackOrTrackGroup;

import unnamed.ParseContext;

public class MainTrack extends MasterTrack {
    public MainTrack(final ParseContext context, final TrackGroup trackGroup,
                     final TrackOrTrackGroup trackOrTrackGroup) {
        super(context, trackGroup, trackOrTrackGroup);
    }
}
