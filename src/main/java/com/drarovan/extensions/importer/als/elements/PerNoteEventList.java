/*
 * Holds per-note automation for one note id and one controller number, both read from the
 * element's own attributes. Points from each Events/PerNoteEvent child are added to an automation
 * events object, which the factory creates with a unit chosen by the controller number. Each point
 * is placed at its TimeOffset, with the value passed through convertValue.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.NoteClip;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class PerNoteEventList extends XmlElement {

    public PerNoteEventList(final ParseContext context, final NoteClip clip, final Attributes attributes) {
        super(context);
        this.clip = clip;
        this.noteId = readInt(attributes, "NoteId");
        // cc must be read before the next line, because getValueUnit switches on it to pick the
        // unit.
        this.cc = readInt(attributes, "CC");
        automationEvents = factory().createDoubleAutomationEvents(getValueUnit());
    }

    /**
     * For cc 74, values from 0 to 127 map linearly onto -1 to 1: 127 gives 1.0, 0 gives -1.0 and
     * 63.5 gives 0.0. For cc -2, the value is scaled, so 1024 gives 6.0, reported in semitones.
     * Every other cc passes the value through.
     */
    public double convertValue(final double value) {
        switch (cc) {
            case 74:
                return -1.0 + 2.0 * (value * (1.0 / 127));
            case -2:
                return value * 0.005859375;
            default:
                return value;
        }
    }

    /**
     * cc -1 keeps raw values but is labelled MIDI128. Both 74 and unknown controllers report NONE.
     */
    public Unit getValueUnit() {
        switch (cc) {
            case 74:
                return Unit.NONE;
            case -1:
                return Unit.MIDI128;
            case -2:
                return Unit.SEMITONES;
            default:
                return Unit.NONE;
        }
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        if (name.equalsIgnoreCase("Events/PerNoteEvent")) {
            final double timeOffset = readDouble(atts, "TimeOffset");
            final double value = readDouble(atts, "Value");
            final double curveControlX1 = readCurveControl(atts, "CurveControl1X", .5);
            final double curveControlY1 = readCurveControl(atts, "CurveControl1Y", .5);
            final double curveControlX2 = readCurveControl(atts, "CurveControl2X", .5);
            final double curveControlY2 = readCurveControl(atts, "CurveControl2Y", .5);
            // Points are added in document order, and only the converted value is stored.
            automationEvents.addPoint(timeOffset, convertValue(value));
        }
    }

    @Override
    public void finish() throws IOException {
        super.finish();
    }

    public int getNoteId() {
        return noteId;
    }

    public int getCc() {
        return cc;
    }

    public AutomationEvents getAutomationEvents() {
        return automationEvents;
    }

    private final NoteClip clip;
    private final int noteId;
    private final int cc;
    private final AutomationEvents automationEvents;
}
