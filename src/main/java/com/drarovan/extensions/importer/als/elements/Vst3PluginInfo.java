/*
 * Collects a VST 3 plug-in's name and the four ints of its class id from child elements.
 * getClassId formats those ints as hex, and getPluginDescriptor turns them into a descriptor made
 * by the project.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.mixer.PluginDescriptor;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * A VST 3 plug-in as the set names it: its name and its 128-bit class id, written as four signed
 * ints (Uid/Fields.0 to Fields.3), first int first.
 */
public class Vst3PluginInfo extends XmlElement {

    public Vst3PluginInfo(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        if (name.equalsIgnoreCase("Name")) {
            this.name = readString(atts, "Value");
        } else if (name.startsWith("Uid/Fields.")) {
            // The number after the prefix picks the slot; a non-numeric suffix throws
            // NumberFormatException, and numbers outside 0..3 are ignored. Unlike Name, the prefix
            // is matched case-sensitively.
            final int field = Integer.parseInt(name.substring("Uid/Fields.".length()));
            if (field >= 0 && field < uidFields.length)
                uidFields[field] = readInt(atts, "Value");
        }
    }

    /** The class id as 32 hex digits. */
    public String getClassId() {
        // %08X prints a negative int as its two's-complement bits, so -1 gives FFFFFFFF; a field
        // that was never read stays 00000000.
        return String.format("%08X%08X%08X%08X", uidFields[0], uidFields[1], uidFields[2], uidFields[3]);
    }

    public PluginDescriptor getPluginDescriptor() {
        return factory().createVst3PluginDescriptor(getClassId(), name);
    }

    private String name = "";
    private final int[] uidFields = new int[4];
}
