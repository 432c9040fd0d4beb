/*
 * Extends the generic clip handler with two numbers read from the Value attributes of PitchCoarse
 * and SampleVolume, exposed through transpose() and gain(); the base Clip still handles name,
 * start, end and envelopes.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * An audio clip of a track's arrangement: its transposition in semitones (PitchCoarse) and its gain
 * (SampleVolume), which the clip's transposition and volume envelopes are offset and scaled by.
 */
public class AudioClip extends Clip {

    public AudioClip(final ParseContext context, final com.drarovan.extension.api.project.timeline.AudioClip clip,
                     final MainSequencer mainSequencer) {
        super(context, clip);
        // Set in the constructor, before any element arrives, so each Modulation the base Clip
        // registers gets this sequencer; plain Clip handlers leave it null.
        this.mainSequencer = mainSequencer;
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        // The base runs first, so Name, CurrentStart, CurrentEnd and envelopes are still handled
        // for audio clips.
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("PitchCoarse")) {
            transpose = readDouble(attributes, "Value");
        } else if (elementName.equalsIgnoreCase("SampleVolume")) {
            gain = readDouble(attributes, "Value");
        }
    }

    public double transpose() {
        return transpose;
    }

    public double gain() {
        return gain;
    }

    public com.drarovan.extension.api.project.timeline.AudioClip targetClip() {
        // The cast always holds, since the constructor accepts only a project AudioClip.
        return (com.drarovan.extension.api.project.timeline.AudioClip) clip();
    }

    private double transpose;
    /**
     * Used when no SampleVolume element appears; transpose likewise stays 0 without a PitchCoarse
     * element.
     */
    private double gain = 1.0;
}
