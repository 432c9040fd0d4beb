/*
 * Collects one modulation envelope: the id of the target it modulates and its float automation
 * points. On finish it schedules applyModulation for the APPLY_ENVELOPES phase. That method looks
 * up the modulator registered under the id and passes it the clip and the points.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.Modulator;
import unnamed.ParseContext;
import unnamed.Phase;

public class Modulation extends XmlElement {
    public Modulation(final ParseContext context, final MainSequencer mainSequencer, final Clip clip) {
        super(context);
        this.automationEvents = this.factory().createDoubleAutomationEvents(Unit.NONE);
        this.mainSequencer = mainSequencer;
        this.clip = clip;
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("ModulationTarget/PointeeId")) {
            // Stays 0 if the element has no PointeeId child.
            this.pointeeId = readInt(attributes, "Value");
        } else if (elementName.equalsIgnoreCase("Automation/Events/FloatEvent")) {
            final double time = readTime(attributes, "Time");
            this.automationEvents.addPoint(time, readDouble(attributes, "Value"));
        }
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        // The envelope is applied later, during the APPLY_ENVELOPES phase, rather than as soon as
        // this element is finished.
        this.schedule(this::applyModulation, Phase.APPLY_ENVELOPES);
    }

    public void applyModulation() {
        // If no modulator is found for the id, the envelope is silently dropped.
        final Modulator findModulator = this.context().findModulator(this.pointeeId);
        if (findModulator != null) {
            findModulator.applyModulation(this.clip, this.automationEvents);
        }
    }

    private int pointeeId;
    private final AutomationEvents automationEvents;
    private final MainSequencer mainSequencer;
    private final com.drarovan.extensions.importer.als.elements.Clip clip;
}
