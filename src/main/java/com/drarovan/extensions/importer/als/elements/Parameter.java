/*
 * Base for parse elements tied to a host parameter and named by a target id. When an
 * AutomationTarget child appears, its Id is registered with the context together with this
 * element. Both finish and attachAutomatable end the same way: if automation events exist, they
 * are handed to the target in the APPLY_ENVELOPES phase. Otherwise applyAutomatable is called,
 * which is empty here and overridden to apply a static value.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Automatable;
import com.drarovan.extension.api.project.parameter.AutomationEvents;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.Phase;
import unnamed.HasTargetId;
import unnamed.ParseContext;

public abstract class Parameter extends XmlElement implements HasTargetId {

    /**
     * The host parameter may be null. finish then applies nothing and only runs the base finish.
     */
    public Parameter(final ParseContext context, final String value,
        final com.drarovan.extension.api.project.parameter.Parameter parameter) {
        super(context);
        this.targetId = value;
        this.parameter = parameter;
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);

        if (name.equalsIgnoreCase("AutomationTarget")) {
            // The Id attribute is read as an int and registered with the context as the key for
            // this element.
            final int value = readInt(atts, "Id");

            context().registerAutomationTarget(value, this);
        }
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    boolean hasParameter() {
        return parameter != null;
    }

    public com.drarovan.extension.api.project.parameter.Parameter getParameter() {
        return parameter;
    }

    /**
     * The check on automationEvents happens when the scheduled task runs in APPLY_ENVELOPES, not
     * at the time of this call.
     */
    public void attachAutomatable(final Automatable target) {
        this.automatable = target;
        schedule(() -> {
            if (!automationEvents.isEmpty()) {
                automatable.setAutomation(automationEvents);
            } else {
                applyAutomatable(automatable);
            }
        }, Phase.APPLY_ENVELOPES);
    }

    /**
     * Hook that does nothing by default. Subclasses write their static value to the given target
     * here.
     */
    protected void applyAutomatable(final Automatable automatable2) {
    }

    @Override
    public void finish() throws IOException {
        if (this.hasParameter()) {
            final com.drarovan.extension.api.project.parameter.Parameter parameter2 = getParameter();
            if (!this.automationEvents.isEmpty()) {
                // Envelopes are deferred to the APPLY_ENVELOPES stage, while a static value is
                // applied right away, before super.finish().
                schedule(() -> {
                    parameter2.setAutomation(this.automationEvents);

                }, Phase.APPLY_ENVELOPES);
            } else {
                this.applyAutomatable(parameter2);
            }

        }
        super.finish();
    }

    /**
     * Returned by getTargetId for the HasTargetId interface.
     */
    private final String targetId;
    private final com.drarovan.extension.api.project.parameter.Parameter parameter;
    protected AutomationEvents automationEvents;
    protected Automatable automatable;
}
