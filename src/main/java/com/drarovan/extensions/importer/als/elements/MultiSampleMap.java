/*
 * Creates and registers a part handler for each MultiSamplePart child, keeping the parts in
 * document order. getParts exposes them.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class MultiSampleMap extends XmlElement {
    public MultiSampleMap(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        // This match is case-sensitive, unlike most element matches in these handlers.
        if (elementName.equals("SampleParts/MultiSamplePart")) {
            final MultiSamplePart multiSamplePart = new MultiSamplePart(this.context());
            this.parts.add(multiSamplePart);
            this.context().register(multiSamplePart);
        }
    }

    /**
     * Returns the list itself, not a copy, so callers see parts that are added later.
     */
    public List getParts() {
        return this.parts;
    }

    final List parts = new ArrayList<>();
}
