/*
 * Reads the Manual value of a continuous set parameter and writes it to a target double parameter
 * in the given unit. Before the write, the value passes first through the curve and then through
 * the converter; both default to identity. The constructor makes automation events in the same
 * unit. setValue lets a target that is known only later, such as a send amount, be attached
 * through Parameter's attachAutomatable.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Automatable;
import com.drarovan.extension.api.project.parameter.DoubleParameter;
import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;
import java.util.function.DoubleUnaryOperator;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * A continuous parameter of the set (its Manual value, in the unit given), applied to a target
 * parameter through the curve and then the converter; without a Manual child nothing is set.
 */
public class FloatParameter extends Parameter {

    public FloatParameter(final ParseContext context, final String name, final DoubleParameter parameter,
                          final Unit unit) {
        super(context, name, parameter);
        this.unit = unit;
        // The automation events share this parameter's unit, so automated and fixed values are
        // read on the same scale.
        this.automationEvents = factory().createDoubleAutomationEvents(unit);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        if (name.equalsIgnoreCase("Manual")) {
            value = readDouble(atts, "Value");
            hasValue = true;
        }
    }

    /** Maps the set's value onto the target's (how the two devices' ranges differ). */
    public void setCurve(final DoubleUnaryOperator curve) {
        this.curve = curve;
    }

    /** Adjusts the value after the curve (e.g. levels that count as off). */
    public void setConverter(final DoubleUnaryOperator converter) {
        this.converter = converter;
    }

    /** Applies this value (or its automation) to a target known only now, such as a send's amount. */
    public void setValue(final DoubleParameter target) {
        // Nothing is written here directly; the write happens through Parameter's attachment,
        // which leads to applyAutomatable.
        attachAutomatable(target);
    }

    @Override
    protected void applyAutomatable(final Automatable automatable2) {
        // The curve is applied before the converter. For example, a value of 0.5 with curve x ->
        // 2x and the identity converter sets 1.0 in the unit. Without a Manual child, or for a
        // target that is not a DoubleParameter, nothing is written.
        if (hasValue && automatable2 instanceof DoubleParameter target)
            target.setValue(converter.applyAsDouble(curve.applyAsDouble(value)), unit);
    }

    private final Unit unit;
    private double value;
    private boolean hasValue;
    /**
     * Identity defaults make setCurve and setConverter optional; they take effect only if called
     * before applyAutomatable runs.
     */
    private DoubleUnaryOperator curve = DoubleUnaryOperator.identity();
    private DoubleUnaryOperator converter = DoubleUnaryOperator.identity();
}
