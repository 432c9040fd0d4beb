/*
 * Decodes the set's Manual time signature number and writes numerator and denominator straight to
 * the project transport, keeping nothing.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * The set's time signature, one number: numerator - 1 + 99 * log2(denominator) (201 is 4/4,
 * 302 is 6/8); it goes to the project's transport.
 */
public class TimeSignature extends XmlElement {

    public TimeSignature(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        if (name.equalsIgnoreCase("Manual")) {
            final int value = readInt(atts, "Value");
            // 201 % 99 + 1 = 4 and 1 << (201 / 99) = 1 << 2 = 4, giving 4/4; 302 gives 5 + 1 = 6
            // over 1 << 3 = 8.
            project().getTransport().setTimeSignature(value % 99 + 1, 1 << (value / 99));
        }
    }
}
