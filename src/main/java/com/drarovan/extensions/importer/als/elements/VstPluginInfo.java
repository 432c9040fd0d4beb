/*
 * Collects a VST 2 plug-in's name and unique id from its PlugName and UniqueId children, and turns
 * them into a plug-in descriptor made by the project.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.mixer.PluginDescriptor;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * A VST 2 plug-in as the set names it: its unique id and name.
 */
public class VstPluginInfo extends XmlElement {

    public VstPluginInfo(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        if (name.equalsIgnoreCase("PlugName")) {
            this.name = readString(atts, "Value");
        } else if (name.equalsIgnoreCase("UniqueId")) {
            this.uniqueId = readInt(atts, "Value");
        }
    }

    public PluginDescriptor getPluginDescriptor() {
        // If the children are absent, the descriptor gets id 0 and an empty name.
        return factory().createVstPluginDescriptor(uniqueId, name);
    }

    private String name = "";
    private int uniqueId;
}
