/*
 * Reads one key track of a MIDI clip: the MidiKey child sets the pitch shared by all its notes,
 * and each MidiNoteEvent child is buffered as a MidiNoteEvent with its timing, velocities, chance,
 * enabled flag and note id. Nothing reaches the project during parsing. Later the owning clip
 * calls addNotesToClip, which turns each buffered event into an instrument note on the clip's
 * timeline and attaches any per-note expression lists whose note id matches.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.base.io.ProjectIOException;
import com.drarovan.extension.api.project.timeline.InstrumentNote;
import com.drarovan.extension.api.project.timeline.InstrumentNoteTimeline;
import com.drarovan.extension.api.project.timeline.NoteClip;
import com.drarovan.extension.api.project.timeline.NoteClipContent;
import com.drarovan.extension.api.project.timeline.NoteExpression;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class KeyTrack extends XmlElement {

    public KeyTrack(final ParseContext context) {
        super(context);
    }

    /**
     * Divides the attribute by 127 and clamps the result to [-1, 1]; a missing attribute gives
     * 0.0. For example "64" gives about 0.504, and "-200" gives -1.57, which is clamped to -1.
     */
    public double readScaledAttribute(final Attributes attributes, final String readAttr) {
        final String pitchBendVal = attributes.getValue(readAttr);
        if (pitchBendVal == null) {
            return 0.0;
        }
        return Math.max(-1, Math.min(1, Double.parseDouble(pitchBendVal) * (1.0 / 127)));
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("MidiKey")) {
            midiKey = readInt(attributes, "Value");
        } else if (elementName.equalsIgnoreCase("Notes/MidiNoteEvent")) {
            final MidiNoteEvent event = new MidiNoteEvent(this, readTime(attributes, "Time"),
                    readTime(attributes, "Duration"), readFloat(attributes, "Velocity"),
                    readFloat(attributes, "OffVelocity"), readScaledAttribute(attributes, "VelocityDeviation"),
                    readDoubleOr(attributes, "Probability", 1.0), readBooleanOr(attributes, "IsEnabled", true),
                    readIntOr(attributes, "NoteId", 0));
            noteEvents.add(event);
        }
    }

    @Override
    public void finish() throws IOException {
        super.finish();
    }

    /**
     * Does nothing if no MidiKey element was seen, since midiKey then still holds -1. Each
     * per-note list in perNotes is checked against every note, so the cost grows with notes times
     * lists.
     */
    public void addNotesToClip(final NoteClip clip, final List perNotes) throws ProjectIOException {
        if (midiKey == -1) {
            return;
        }
        final InstrumentNoteTimeline eventTimeline = (InstrumentNoteTimeline) ((NoteClipContent) clip.getContent())
                .getEventTimeline();
        int counter = 0;
        for (final MidiNoteEvent iterator : (ArrayList<MidiNoteEvent>) noteEvents) {
            final InstrumentNote note = factory().createInstrumentNote(0, midiKey, iterator.velocity,
                    iterator.offVelocity, iterator.time, iterator.duration);
            // A deviation of 1.0 (127 in the file) gives a spread of 0.5. The sign is dropped, so
            // -1.0 gives the same spread.
            note.setVelocitySpread(Math.abs(0.5 * iterator.velocityDeviation));
            note.setChance(iterator.probability);
            note.setIsMuted(!iterator.enabled);
            eventTimeline.addEvent(note);
            for (final Iterator iterator2 = perNotes.iterator(); iterator2.hasNext();) {
                final PerNoteEventList perNote = (PerNoteEventList) iterator2.next();
                if (perNote.getNoteId() == iterator.noteId) {
                    final NoteExpression noteExpression = this.noteExpressionFor(note, perNote.getCc());
                    if (noteExpression != null) {
                        noteExpression.setEvents(perNote.getAutomationEvents(), perNote.getValueUnit());
                    }
                }
            }
        }
    }

    /**
     * Maps the list's controller number to one of the note's expressions: -2 maps to transpose, -1
     * to pressure and 74 to timbre. Any other number returns null, so that list is skipped.
     */
    private NoteExpression noteExpressionFor(final InstrumentNote note, final int cc) {
        if (cc == -2) {
            return note.getTranspose();
        }
        if (cc == -1) {
            return note.getPressure();
        }
        if (cc == 74) {
            return note.getTimbre();
        }
        return null;
    }

    private final ArrayList noteEvents;
    /**
     * Stays at -1 until a MidiKey element sets it; addNotesToClip uses -1 to mean that no key is
     * known.
     */
    private int midiKey;

    {
        this.midiKey = -1;
    }

    {
        this.noteEvents = new ArrayList<>();
    }
}
