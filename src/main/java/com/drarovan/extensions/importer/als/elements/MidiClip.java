/*
 * Parses one MIDI clip. It collects a handler for each key track and each per-note event list it
 * contains. On finish, every key track is given the clip and all of the per-note lists, so that
 * note expressions can be matched to notes by id across all key tracks of the clip.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.timeline.NoteClip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class MidiClip extends Clip {
    public MidiClip(final ParseContext context, final NoteClip clip) {
        super(context, clip);
        this.keyTracks = new ArrayList<>();
        this.noteEventLists = new ArrayList<>();
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("Notes/KeyTracks/KeyTrack")) {
            final KeyTrack keyTrack = new KeyTrack(this.context());
            this.context().register(keyTrack);
            keyTracks.add(keyTrack);
        } else if (elementName.equalsIgnoreCase("Notes/PerNoteEventStore/EventLists/PerNoteEventList")) {
            final PerNoteEventList perNoteEventList = new PerNoteEventList(this.context(), (NoteClip) this.clip(),
                    attributes);
            this.context().register(perNoteEventList);
            this.noteEventLists.add(perNoteEventList);
        }
    }

    @Override
    public void onEndElement(final String qName) {
        super.onEndElement(qName);
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        // Runs after the base class finish. Each key track receives the full list of per-note
        // lists, not only the ones that relate to it.
        for (final Object keyTrack : keyTracks) {
            ((KeyTrack) keyTrack).addNotesToClip((NoteClip) this.clip(), noteEventLists);
        }
    }

    private List keyTracks;
    private List noteEventLists;
}
