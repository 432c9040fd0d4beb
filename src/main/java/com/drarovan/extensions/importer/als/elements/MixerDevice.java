/*
 * Parses a mixer device's Volume, Panorama and Speaker children into parameter handlers that have
 * no target yet. pullFromMixer later binds all three to a given mixer's volume, pan and mute.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class MixerDevice extends XmlElement {

    public MixerDevice(ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("Volume")) {
            volumeParameter = new FloatParameter(context(), "Volume", null, Unit.NONE);
            context().register(volumeParameter);
        } else if (elementName.equalsIgnoreCase("Panorama")) {
            this.panParameter = new FloatParameter(this.context(), "Panorama", null, Unit.NONE);
            this.context().register(this.panParameter);
        } else if (elementName.equalsIgnoreCase("Speaker")) {
            this.speakerParameter = new BoolParameter(this.context(), "Speaker", null, true);
            this.context().register(this.speakerParameter);
        }
    }

    /**
     * All three elements must have been parsed before this is called; otherwise the missing
     * handler field is null and the call throws.
     */
    public void pullFromMixer(final com.drarovan.extension.api.project.mixer.Mixer mixer) {
        this.volumeParameter.setValue(mixer.getVolume());
        this.panParameter.setValue(mixer.getPan());
        this.speakerParameter.setValue(mixer.getMute());
    }

    private FloatParameter volumeParameter;
    private FloatParameter panParameter;
    private BoolParameter speakerParameter;
}
