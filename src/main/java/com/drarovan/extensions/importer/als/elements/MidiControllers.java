/*
 * Turns each ControllerTargets.<suffix> child into a controller modulation target. The suffix is
 * the source id, and the element's Id attribute is the target id that the ControllerTarget is
 * registered under.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.IdFormatException;
import unnamed.IdParser;
import unnamed.ParseContext;

public class MidiControllers extends XmlElement {
    public MidiControllers(ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String name, final Attributes attributes) throws IOException {
        super.onStartElement(name, attributes);
        // Ignores deeper descendants, whose names contain a slash, and any element without the
        // prefix.
        if (!name.startsWith("ControllerTargets.") || name.contains("/")) {
            return;
        }
        try {
            // For ControllerTargets.3, the text "3" is passed to IdParser.
            final int sourceId = IdParser.parse(name.substring("ControllerTargets.".length()));
            final int targetId = this.readInt(attributes, "Id");
            final ControllerTarget controllerTarget = new ControllerTarget(this.context(), sourceId, Unit.NONE);
            this.context().registerModulation(targetId, controllerTarget);
        } catch (IdFormatException ex) {
            // A malformed suffix is rethrown as an IOException, which stops the parse.
            throw new IOException(ex);
        }
    }
}
