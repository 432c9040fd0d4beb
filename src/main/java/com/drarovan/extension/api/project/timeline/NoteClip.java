package com.drarovan.extension.api.project.timeline;

import com.drarovan.extension.api.project.parameter.Envelope;

/**
 * A clip of notes that an import fills; it also holds the clip's MIDI controller envelopes.
 */
public interface NoteClip extends Clip {
    /** The envelope of a controller as a Live set numbers them (see MidiControllers). */
    Envelope getControllerEnvelope(int controller);

    /** The clip's notes. */
    NoteClipContent getContent();
}
