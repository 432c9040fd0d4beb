/*
 * Handles the sequencer part of a track. It creates arrangement MIDI and audio clips, hands each
 * one to a clip handler, and then schedules that clip to be added to the track's clip timeline. It
 * also numbers the session clip slots and records the monitoring mode. It registers callbacks for
 * the clip transposition and volume modulation targets, which apply envelopes to audio clips. The
 * currentClip field links a clip's start element to its end element, so clips of one kind must not
 * nest.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.NoteClip;

import java.io.IOException;
import java.util.function.UnaryOperator;

import org.xml.sax.Attributes;

import unnamed.ParseContext;
import unnamed.Phase;

public class MainSequencer extends XmlElement {

    public MainSequencer(final ParseContext context, final com.drarovan.extension.api.project.track.Track track) {
        super(context);
        this.track = track;
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("ClipTimeable/ArrangerAutomation/Events/MidiClip")) {
            final NoteClip noteClip = factory().createNoteClip(true);
            currentClip = noteClip;
            context().register(new MidiClip(context(), noteClip));
        } else if (elementName.equalsIgnoreCase("Sample/ArrangerAutomation/Events/AudioClip")) {
            final com.drarovan.extension.api.project.timeline.AudioClip audioClip = factory().createAudioClip(true);
            currentClip = audioClip;
            // Only audio clips take their start time from this attribute; MIDI clips get no time
            // here.
            audioClip.setTime(readTime(attributes, "Time"));
            context().register(new AudioClip(context(), audioClip, this));
        } else if (elementName.equalsIgnoreCase("ClipSlotList/ClipSlot")) {
            // Slots are numbered from 0 in document order and share this sequencer with their
            // handler.
            context().register(new ClipSlot(context(), track, clipSlotIndex++, this));
        } else if (elementName.equalsIgnoreCase("TranspositionModulationTarget")) {
            this.context().registerModulation(readInt(attributes, "Id"), (clipTarget, automationEvents) -> {
                if (clipTarget instanceof AudioClip) {
                    final AudioClip targetClip = (AudioClip) clipTarget;
                    final double transpose = targetClip.transpose();
                    // Adds the clip's own transpose offset to each envelope point before the
                    // envelope is written in semitones. With a transpose of 3, a point at -2
                    // becomes 1. Clips that are not audio clips are ignored.
                    automationEvents.transformValues((UnaryOperator<Double>) value -> value + transpose);
                    targetClip.targetClip().getTranspose().setEvents(automationEvents, Unit.SEMITONES);
                }
            });
        } else if (elementName.equalsIgnoreCase("VolumeModulationTarget")) {
            this.context().registerModulation(readInt(attributes, "Id"), (clipTarget, automationEvents) -> {
                if (clipTarget instanceof AudioClip audioClip) {
                    final double gain = audioClip.gain();
                    // Scales each envelope point by the clip's gain, so with a gain of 0.5 a point
                    // at 0.8 becomes 0.4. The result is written to the clip's gain without a unit.
                    automationEvents.transformValues((UnaryOperator<Double>) d -> d * gain);
                    audioClip.targetClip().getGain().setEvents(automationEvents, Unit.NONE);
                }
            });
        } else if (elementName.equals("MonitoringEnum")) {
            monitoringMode = readInt(attributes, "Value");
        } else if (elementName.equalsIgnoreCase("MidiControllers")) {
            midiControllers = new MidiControllers(this.context());
            context().register(midiControllers);
        }
    }

    @Override
    public void onEndElement(final String qName) {
        if (qName.equalsIgnoreCase("ClipTimeable/ArrangerAutomation/Events/MidiClip")) {
            // The clip is copied into a local before the field is cleared. The scheduled lambda
            // runs later, in the ADD_CLIPS phase, and reading the field then would give null or a
            // later clip.
            final com.drarovan.extension.api.project.timeline.Clip clip = this.currentClip;
            this.schedule(() -> this.track.clipTimeline().addEvent(clip), Phase.ADD_CLIPS);
            this.currentClip = null;
        } else if (qName.equalsIgnoreCase("Sample/ArrangerAutomation/Events/AudioClip")) {
            final com.drarovan.extension.api.project.timeline.Clip clip = this.currentClip;
            this.schedule(() -> this.track.clipTimeline().addEvent(clip), Phase.ADD_CLIPS);
            this.currentClip = null;
        }
        super.onEndElement(qName);
    }

    public int getMonitoringMode() {
        return monitoringMode;
    }

    public void setValue(final double value) {
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }

    private final com.drarovan.extension.api.project.track.Track track;
    private com.drarovan.extension.api.project.timeline.Clip currentClip;
    private int clipSlotIndex;
    private double value;
    /**
     * Defaults to 1 when the track has no MonitoringEnum element.
     */
    private int monitoringMode = 1;
    private MidiControllers midiControllers;
}
