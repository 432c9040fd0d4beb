/*
 * Creates the project audio track in the constructor and binds it to the context under its numeric
 * Id; when the scheduled routing runs, it resolves the audio routing and sets the channel input to
 * that source.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.ParseContext;

/**
 * An audio track, findable by its Id; its input comes from the track its audio routing names.
 */
public class AudioTrack extends AudioOrMidiTrack {

    public AudioTrack(final ParseContext context, final TrackGroup group, final String trackId) {
        super(context, group, trackId);
        this.track = factory().createAudioTrack();
        // Integer.parseInt throws NumberFormatException if the Id is not a decimal integer.
        context.bindTrack(track, Integer.parseInt(trackId));
    }

    @Override
    protected void applyRouting() {
        super.applyRouting();
        if (audioRouting != null && audioRouting.isEnabled()) {
            final AudioSource source = audioRouting.resolve(context());
            // An unresolved source leaves the input that ConcreteTrack.finish cleared.
            if (source != null)
                channel().sourceSelector().setSource(source);
        }
    }
}
