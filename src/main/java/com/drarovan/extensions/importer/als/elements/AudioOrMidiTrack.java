/*
 * Reads the owner group id and the note and audio routing targets as the track element streams,
 * and registers a MainSequencer handler for the track's clips. After the element ends, finish lets
 * ConcreteTrack name, attach and equip the track, then schedules applyRouting for the ADD_CLIPS
 * phase, so routings are resolved in that later phase rather than while parsing. Subclasses
 * override applyRouting, and a MIDI track sets instrumentTrack, which then replaces the base track
 * in getTrack and getTrackOrGroup.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extension.api.project.track.TrackOrTrackGroup;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;
import unnamed.Phase;

/**
 * An audio or MIDI track: reads where its notes go (MidiOutputRouting) and where its audio comes
 * from (AudioInputRouting), and applies them once every track of the set is known; its
 * MainSequencer holds its clips.
 */
public abstract class AudioOrMidiTrack extends ConcreteTrack {

    protected AudioOrMidiTrack(final ParseContext context, final TrackGroup group, final String trackOrTrackGroupId) {
        super(context, group, trackOrTrackGroupId);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        // ConcreteTrack reads the same element into index; this class keeps it again as ownerId
        // for its routings.
        if (elementName.equalsIgnoreCase("TrackGroupId")) {
            ownerId = readInt(attributes, "Value");
        } else if (elementName.equalsIgnoreCase("DeviceChain/MidiOutputRouting/Target")) {
            noteRouting = new Routing(attributes);
        } else if (elementName.equalsIgnoreCase("DeviceChain/AudioInputRouting/Target")) {
            audioRouting = new Routing(attributes);
        } else if (elementName.equalsIgnoreCase("DeviceChain/MainSequencer")) {
            // getTrack() is read here, so a subclass must set instrumentTrack before this element
            // arrives for the sequencer to get the instrument track.
            context().register(new MainSequencer(context(), getTrack()));
        }
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        // The routing task is queued after super.finish(), so it runs after ConcreteTrack has
        // cleared the channel input.
        schedule(this::applyRouting, Phase.ADD_CLIPS);
    }

    /** Hook for the routings a kind of track applies; by default none. */
    protected void applyRouting() {
    }

    @Override
    public Track getTrack() {
        // A non-null instrumentTrack wins, so channel, mixer and device calls made after it is set
        // all use the instrument track.
        return instrumentTrack != null ? instrumentTrack : super.getTrack();
    }

    @Override
    public TrackOrTrackGroup getTrackOrGroup() {
        return instrumentTrack != null ? instrumentTrack : super.getTrackOrGroup();
    }

    /** The Id of the group track holding this track (-1: none), which a "GroupTrack" routing names. */
    protected int ownerId = -1;
    protected Routing noteRouting;
    protected Routing audioRouting;
    /** Set for a MIDI track instead of {@link #track}. */
    protected Track instrumentTrack;
}
