/*
 * Handles the master track element, using "-1" as its track id. For the master chain mixer it
 * registers a mixer handler with sends turned off, and for the device chain it registers a devices
 * handler. Its routing-clearing step does nothing.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extension.api.project.track.TrackOrTrackGroup;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class MasterTrack extends ConcreteTrack {

    public MasterTrack(final ParseContext context, final TrackGroup trackGroup,
                       final TrackOrTrackGroup trackOrTrackGroup) {
        super(context, trackGroup, "-1", trackOrTrackGroup);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("MasterChain/Mixer")) {
            context().register(new Mixer(this.context(), this.channel(), this.supportsSends()));
        }
        // This is a separate if, not an else-if, so both names are tested for every element.
        if (elementName.equalsIgnoreCase("DeviceChain/Devices")) {
            this.devices = new Devices(this.context());
            context().register(devices);
        }
    }

    @Override
    protected boolean supportsSends() {
        return false;
    }

    @Override
    protected void clearRouting() {
    }
}
