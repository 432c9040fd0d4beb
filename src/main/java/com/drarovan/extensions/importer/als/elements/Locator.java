/*
 * Builds one cue marker while its locator element is parsed: the Name child sets the title and the
 * Time child sets the position. On finish the marker is added to the project's cue markers.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.timeline.CueMarker;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class Locator extends XmlElement {
    public Locator(final ParseContext context, int index) {
        super(context);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("Name")) {
            this.cueMarker.setTitle(readString(attributes, "Value"));
        } else if (elementName.equalsIgnoreCase("Time")) {
            this.cueMarker.setTime(readTime(attributes, "Value"));
        }
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        project().getCueMarkers().addEvent(this.cueMarker);
    }

    /**
     * The marker starts at time 0.0, so a locator without a Time child ends up at the start.
     */
    private final CueMarker cueMarker = this.factory().createCueMarker(0.0);
}
