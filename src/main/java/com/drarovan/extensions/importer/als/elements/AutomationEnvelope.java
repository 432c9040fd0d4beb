/*
 * Collects the target id and each float or enum event as the envelope element streams, storing
 * times and values in two parallel lists. finish schedules handToParameter for the ADD_CLIPS
 * phase. That step copies the points into the target Parameter's automation events and, when a
 * project parameter is already attached, schedules one more step for APPLY_ENVELOPES that sets
 * that automation on it.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.ParseContext;
import unnamed.Phase;

/**
 * A track's automation of one parameter, which it names by the parameter's automation target id
 * (PointeeId). Parameters may come later in the set, so the points are handed to the parameter
 * once the whole set is read; an envelope then replaces the parameter's static value.
 */
public class AutomationEnvelope extends XmlElement {

    public AutomationEnvelope(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("EnvelopeTarget/PointeeId")) {
            pointeeId = readInt(attributes, "Value");
        } else if (elementName.equalsIgnoreCase("Automation/Events/FloatEvent")
            || elementName.equalsIgnoreCase("Automation/Events/EnumEvent")) {
            // Both lists grow together here, so index i of times and values always forms one
            // point.
            times.add(readTime(attributes, "Time"));
            values.add(readDouble(attributes, "Value"));
        }
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        schedule(this::handToParameter, Phase.ADD_CLIPS);
    }

    private void handToParameter() {
        final Parameter target = context().findAutomationTarget(pointeeId);
        // Automation of something this import does not make is dropped.
        if (target == null || times.isEmpty()) {
            return;
        }
        for (int i = 0; i < times.size(); i++) {
            // Points are added in document order; nothing here sorts them or removes repeated
            // times.
            target.automationEvents.addPoint(times.get(i), values.get(i));
        }
        // A parameter with a target has already set its static value; one attached later applies
        // its automation itself.
        if (target.hasParameter()) {
            schedule(() -> target.getParameter().setAutomation(target.automationEvents), Phase.APPLY_ENVELOPES);
        }
    }

    /**
     * Stays -1 when no PointeeId element is read, and is then passed to findAutomationTarget as
     * is.
     */
    private int pointeeId = -1;
    private final List<Double> times = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();
}
