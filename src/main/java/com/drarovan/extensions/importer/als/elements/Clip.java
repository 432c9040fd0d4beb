/*
 * Maps a clip's Name, CurrentStart and CurrentEnd onto the project clip as they arrive, and
 * registers a Modulation handler for each clip envelope with this clip and the track's sequencer.
 * Subclasses call super first so these elements are handled for every clip kind.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * Base of the set's clips: fills the project clip it was made for (its name, where it starts and
 * ends on the track) and hands each clip envelope to a {@link Modulation}.
 */
public class Clip extends XmlElement {

    public Clip(final ParseContext context, final com.drarovan.extension.api.project.timeline.Clip clip) {
        super(context);
        this.clip = clip;
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("Name")) {
            clip.setName(readString(attributes, "Value"));
        } else if (elementName.equalsIgnoreCase("CurrentStart")) {
            start = readTime(attributes, "Value");
            clip.setTime(start);
        } else if (elementName.equalsIgnoreCase("CurrentEnd")) {
            // Duration is the end minus the start read before: CurrentStart 4 and CurrentEnd 12
            // give 8. This relies on CurrentStart coming first; otherwise start is still 0 and the
            // duration equals the end.
            clip.setDuration(readTime(attributes, "Value") - start);
        } else if (elementName.equalsIgnoreCase("Envelopes/Envelopes/ClipEnvelope")) {
            // mainSequencer is read at this point, so a subclass must set it before any envelope
            // element, as AudioClip does in its constructor.
            context().register(new Modulation(context(), mainSequencer, this));
        }
    }

    public com.drarovan.extension.api.project.timeline.Clip clip() {
        return clip;
    }

    private final com.drarovan.extension.api.project.timeline.Clip clip;
    private double start;
    /** The sequencer of the track the clip is on, where the clip is told it (audio clips). */
    protected MainSequencer mainSequencer;
}
