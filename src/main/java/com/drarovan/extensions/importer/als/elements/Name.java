/*
 * Collects the naming strings of an element from its UserName, EffectiveName, Annotation and
 * MemorizedFirstClipName children, matched case-insensitively. Only the effective name has a
 * getter.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class Name extends XmlElement {

    public Name(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);

        if (name.equalsIgnoreCase("UserName")) {
            this.userName = readString(atts, "Value");
        } else if (name.equalsIgnoreCase("EffectiveName")) {
            this.effectiveName = readString(atts, "Value");
        } else if (name.equalsIgnoreCase("Annotation")) {
            this.annotation = readString(atts, "Value");
        } else if (name.equalsIgnoreCase("MemorizedFirstClipName")) {
            this.memorizedFirstClipName = readString(atts, "Value");
        }
    }

    public String getEffectiveName() {
        return effectiveName;
    }

    /**
     * All four fields stay null when the matching child is absent.
     */
    private String userName;
    private String effectiveName;
    private String annotation;
    private String memorizedFirstClipName;
}
