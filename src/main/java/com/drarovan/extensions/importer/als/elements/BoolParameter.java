/*
 * Reads the Manual value as the element streams and, when applyAutomatable is handed a
 * BooleanParameter, writes that value with the inversion applied. Its automation points go into a
 * unitless double events object created in the constructor.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Automatable;
import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * An on/off parameter of the set (its Manual value); inverted for a target that means the opposite,
 * as a mute does of the set's Speaker (on: not muted).
 */
public class BoolParameter extends Parameter {

    public BoolParameter(final ParseContext context, final String name, final BooleanParameter parameter,
                         final boolean inverted) {
        super(context, name, parameter);
        this.inverted = inverted;
        this.automationEvents = factory().createDoubleAutomationEvents(Unit.NONE);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        if (name.equalsIgnoreCase("Manual")) {
            value = readBoolean(atts, "Value");
            hasValue = true;
        }
    }

    /** Applies this value (or its automation) to a target known only now. */
    public void setValue(final BooleanParameter target) {
        attachAutomatable(target);
    }

    @Override
    protected void applyAutomatable(final Automatable automatable2) {
        // Writes value != inverted, an exclusive or: Manual true gives true when not inverted and
        // false when inverted. Without a Manual element, or for a non-boolean target, nothing is
        // written and the target keeps its own value.
        if (hasValue && automatable2 instanceof BooleanParameter target)
            target.setValue(value != inverted);
    }

    private final boolean inverted;
    /**
     * Meaningful only once hasValue is true.
     */
    private boolean value;
    private boolean hasValue;
}
