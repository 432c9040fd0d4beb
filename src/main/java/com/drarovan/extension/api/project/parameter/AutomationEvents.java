/*
 * Mutable collector of automation points, kept as two parallel lists of times and values that stay
 * the same length because addPoint appends to both.
 */
package com.drarovan.extension.api.project.parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Automation points (time in beats, value in the unit given) that an importer collects before it
 * applies them to a parameter.
 */
public class AutomationEvents {

    public AutomationEvents(final Unit unit) {
        this.unit = unit;
    }

    public void addPoint(final double time, final double value) {
        times.add(time);
        values.add(value);
    }

    public boolean isEmpty() {
        return times.isEmpty();
    }

    /** Replaces each point's value by what the operator makes of it. */
    public void transformValues(final UnaryOperator<Double> operator) {
        // Only the values change, while the times and their order stay; e.g. with v -> v * 2 the
        // point (1.0, 0.25) becomes (1.0, 0.5).
        values.replaceAll(operator);
    }

    private final Unit unit;
    private final List<Double> times = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();
}
