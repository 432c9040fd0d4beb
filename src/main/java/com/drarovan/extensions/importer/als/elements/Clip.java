package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * Base of the set's clips: fills the project clip it was made for (its name here).
 */
public class Clip extends XmlElement {

    public Clip(final ParseContext context, final com.drarovan.extension.api.project.timeline.Clip clip) {
        super(context);
        this.clip = clip;
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("Name"))
            clip.setName(readString(attributes, "Value"));
    }

    public com.drarovan.extension.api.project.timeline.Clip clip() {
        return clip;
    }

    private final com.drarovan.extension.api.project.timeline.Clip clip;
}
