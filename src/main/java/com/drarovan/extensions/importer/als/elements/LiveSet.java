/*
 * Handles the top level of the set document and creates a child handler for each track, scene and
 * locator element it meets, registering it with the parse context. Every track handler gets the
 * project's track group. Audio, MIDI, group and return tracks are also given their Id attribute as
 * a string. Master and main tracks are both bound to the group's existing master track.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.TrackGroup;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class LiveSet extends XmlElement {

    public LiveSet(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        // Fetched for every start element, before the element name is checked.
        final TrackGroup trackGroup = project().getTrackGroup();
        if (elementName.equalsIgnoreCase("Tracks/AudioTrack")) {
            this.context().register(new AudioTrack(this.context(), trackGroup, attributes.getValue("Id")));
        } else if (elementName.equalsIgnoreCase("Tracks/MidiTrack")) {
            this.context().register(new MidiTrack(this.context(), trackGroup, attributes.getValue("Id")));
        } else if (elementName.equalsIgnoreCase("Tracks/GroupTrack")) {
            this.context().register(new GroupTrack(this.context(), trackGroup, attributes.getValue("Id")));
        } else if (elementName.equalsIgnoreCase("Tracks/ReturnTrack")) {
            this.context().register(new ReturnTrack(this.context(), trackGroup, attributes.getValue("Id")));
        } else if (elementName.equalsIgnoreCase("MasterTrack")) {
            this.context().register(new MasterTrack(this.context(), trackGroup, trackGroup.masterTrack()));
        } else if (elementName.equalsIgnoreCase("MainTrack")) {
            this.context().register(new MainTrack(this.context(), trackGroup, trackGroup.masterTrack()));
        } else if (elementName.equalsIgnoreCase("SceneNames/Scene")) {
            // Scenes are numbered 0, 1, 2 and so on in the order they appear in the document.
            this.context().register(new Scene(this.context(), sceneIndex++, readString(attributes, "Value")));
        } else if (elementName.equalsIgnoreCase("Locators/Locators/Locator")) {
            // Locators get their own counter, which also counts up from 0 in document order.
            this.context().register(new Locator(this.context(), locatorIndex++));
        }
    }

    private int sceneIndex;
    private int locatorIndex;
}
