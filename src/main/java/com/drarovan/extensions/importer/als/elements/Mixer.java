/*
 * Maps the children of a mixer element to parameter handlers. Volume, pan, mute and crossfade mode
 * are bound to the channel's mixer, while crossfade and tempo are bound to the project transport.
 * Time signature gets its own handler. Sends are parsed only when sendsEnabled is true. Each send
 * is numbered in document order and bound to the mixer's send slot of that index during the
 * SET_SEND_LEVELS phase.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.DoubleParameter;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.track.Channel;

import java.io.IOException;
import java.util.function.DoubleUnaryOperator;

import org.xml.sax.Attributes;

import unnamed.ParseContext;
import unnamed.Phase;

public class Mixer extends XmlElement {

    public Mixer(final ParseContext context, final Channel channel, final boolean sendsEnabled) {
        super(context);
        this.mixer = channel.mixer();
        this.sendsEnabled = sendsEnabled;
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("Volume")) {
            this.context().register(new FloatParameter(this.context(), "Volume", this.mixer.getVolume(), Unit.NONE));
        } else if (elementName.equalsIgnoreCase("Pan")) {
            this.context().register(new FloatParameter(this.context(), "Pan", this.mixer.getPan(), Unit.NONE));
        } else if (elementName.equalsIgnoreCase("Speaker")) {
            this.context().register(new BoolParameter(this.context(), "Speaker", this.mixer.getMute(), true));
        } else if (elementName.equalsIgnoreCase("CrossFadeState")) {
            // Enum values are passed through unchanged.
            this.context().register(new EnumParameter(this.context(), "CrossFadeState", this.mixer.getCrossfadeMode(), e -> e));
        } else if (elementName.equalsIgnoreCase("CrossFade")) {
            final DoubleParameter crossfade = context().project().getTransport().getCrossfade();
            this.context().register(new FloatParameter(this.context(), "CrossFade", crossfade, Unit.NONE));
        } else if (elementName.equalsIgnoreCase("Tempo")) {
            final DoubleParameter tempo = project().getTransport().getTempo();
            this.context().register(new FloatParameter(this.context(), "Tempo", tempo, Unit.BPM));
        } else if (elementName.equalsIgnoreCase("TimeSignature")) {
            this.context().register(new TimeSignature(this.context()));
        } else if (elementName.equalsIgnoreCase("Sends/TrackSendHolder/Send") && this.sendsEnabled) {
            // The index is copied into a local because sendIndex keeps counting while the
            // scheduled lambda waits. For example, the third send stays bound to slot 2.
            final int sIdx = this.sendIndex++;
            // Created with no target. The target is set only when the scheduled task runs.
            final FloatParameter fp = new FloatParameter(this.context(), "Send", null, Unit.NONE);
            this.context().register(fp);
            fp.setConverter((DoubleUnaryOperator) this::zeroBelowThreshold);
            this.schedule(() -> fp.setValue(this.mixer.getSend(sIdx).getAmount()), Phase.SET_SEND_LEVELS);
        }
    }

    // Send levels at or below roughly -70 dB are treated as off.
    private double zeroBelowThreshold(final double value) {
        // The value is compared inclusively, so 0.0003162277572 itself becomes 0. For example,
        // 0.0002 becomes 0.0 and 0.001 is kept as it is.
        if (value <= 0.0003162277572) {
            return 0.0;
        }
        return value;
    }

    private int sendIndex = 0;
    private final com.drarovan.extension.api.project.mixer.Mixer mixer;
    private final boolean sendsEnabled;
}
