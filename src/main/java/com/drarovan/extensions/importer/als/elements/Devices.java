/*
 * Creates a PluginDevice handler for each element named PluginDevice, keeps it in a list and
 * registers it with the context to read its own children. ConcreteTrack.finish later walks the
 * list and adds each device that has an instance.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * A track's device list: collects its plug-in devices in document order. (The set's own devices
 * need a NativeDevice subclass each, mapping their parameters; none is in this list yet.)
 */
public class Devices extends XmlElement {

    public Devices(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        // Unlike the other handlers' checks, this one is case-sensitive.
        if (elementName.equals("PluginDevice")) {
            final PluginDevice device = new PluginDevice(context());
            devices.add(device);
            context().register(device);
        }
    }

    public List<Device> getDevices() {
        // Returns the internal list itself, in creation order, not a copy.
        return devices;
    }

    private final List<Device> devices = new ArrayList<>();
}
