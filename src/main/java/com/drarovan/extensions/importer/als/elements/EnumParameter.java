/*
 * Reads the Manual index of a set parameter that takes one of a list of values, and writes it to a
 * target enum parameter through the mapping. The constructor passes the name and target to
 * Parameter and makes unitless double automation events. onStartElement records the index, and
 * applyAutomatable writes it. A set without a Manual child leaves the target untouched.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Automatable;
import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;
import java.util.function.IntUnaryOperator;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * A parameter of the set that takes one of a list of values (its Manual index), mapped onto the
 * index of the target's value.
 */
public class EnumParameter extends Parameter {

    public EnumParameter(final ParseContext context, final String name,
                         final com.drarovan.extension.api.project.parameter.EnumParameter parameter,
                         final IntUnaryOperator mapping) {
        super(context, name, parameter);
        this.mapping = mapping;
        this.automationEvents = factory().createDoubleAutomationEvents(Unit.NONE);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        // Names are matched ignoring case, so "manual" counts too; a missing or non-numeric Value
        // throws from readInt.
        if (name.equalsIgnoreCase("Manual")) {
            value = readInt(atts, "Value");
            hasValue = true;
        }
    }

    @Override
    protected void applyAutomatable(final Automatable automatable2) {
        // Both the hasValue flag and the target's type must hold; with mapping i -> i + 1, a
        // Manual index of 2 sets the target to 3.
        if (hasValue && automatable2 instanceof com.drarovan.extension.api.project.parameter.EnumParameter target)
            target.setValue(mapping.applyAsInt(value));
    }

    private final IntUnaryOperator mapping;
    private int value;
    private boolean hasValue;
}
