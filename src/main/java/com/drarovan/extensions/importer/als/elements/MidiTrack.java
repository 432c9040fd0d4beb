/*
 * Creates the instrument track that belongs to a MIDI track element and binds it to the parse
 * context under the track's numeric id. When routing is applied, it sets the note destination and
 * the audio source from whichever routing entries are present and enabled.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.ParseContext;

public class MidiTrack extends AudioOrMidiTrack {
    public MidiTrack(final ParseContext context, final TrackGroup group, final String trackOrTrackGroupId) {
        super(context, group, trackOrTrackGroupId);
        this.instrumentTrack = this.factory().createInstrumentTrack();
        // The id must be a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException.
        context.bindTrack(this.instrumentTrack, Integer.parseInt(trackOrTrackGroupId));
    }

    @Override
    protected void applyRouting() {
        super.applyRouting();
        // Runs after the base routing. If a routing entry is disabled, or its target cannot be
        // resolved, the channel keeps its existing selector setting.
        if (this.noteRouting != null && this.noteRouting.isEnabled()) {
            final com.drarovan.extension.api.project.track.Track resolve =
                    this.noteRouting.resolve(this.context(), this.ownerId);
            if (resolve != null) {
                this.channel().destinationSelector().setDestination(resolve.noteDestination());
            }
        }
        if (this.audioRouting != null && this.audioRouting.isEnabled()) {
            final AudioSource resolve2 = this.audioRouting.resolve(this.context());
            if (resolve2 != null) {
                this.channel().sourceSelector().setSource(resolve2);
            }
        }
    }
}
