/*
 * Stores a double that starts at the range's default and tells value listeners whenever it
 * actually changes. Gesture nesting is tracked by a depth counter, which isEditing reads. Both
 * bindings return one shared binding that hands back this parameter.
 */
package unnamed;

import com.drarovan.ramona.core.MergeableEdit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleConsumer;

/**
 * A parameter holding a number within a range, changed directly or by gestures (between beginEdit
 * and endEdit).
 */
public abstract class NumericParameter extends ModelElement {
    private final ValueRange range;
    private final ParameterBinding binding = () -> this;
    private final List<DoubleConsumer> valueListeners = new ArrayList<>();
    private double value;
    private int editDepth;

    protected NumericParameter(final ValueRange range) {
        this.range = range;
        this.value = range.defaultValue;
    }

    public ValueRange getRange() {
        return range;
    }

    public double getValue() {
        return value;
    }

    public void setValue(final double value) {
        applyValue(value, null);
    }

    /** Sets the value as part of the edit. */
    public void applyValue(final double value, final MergeableEdit edit) {
        // Only a different value notifies: setting 0.5 twice tells listeners once. NaN never
        // equals itself, so every NaN set notifies.
        if (value != this.value) {
            this.value = value;
            // The listeners are copied first so that one of them may add listeners while being
            // told without disturbing this loop.
            for (final DoubleConsumer listener : List.copyOf(valueListeners)) {
                listener.accept(value);
            }
        }
    }

    public void addValueListener(final DoubleConsumer listener) {
        valueListeners.add(listener);
    }

    /** A gesture starts changing the value; origin says what started it. */
    public void beginEdit(final boolean undoable, final Object origin) {
        editDepth++;
    }

    public void endEdit(final boolean undoable, final Object origin) {
        if (editDepth > 0) {
            // The depth never drops below zero, so an end with no matching begin is ignored. After
            // two begins, two ends are needed before isEditing turns false.
            editDepth--;
        }
    }

    public boolean isEditing() {
        return editDepth > 0;
    }

    /** The binding of the parameter's main handle. */
    public ParameterBinding getPrimaryBinding() {
        return binding;
    }

    /** The binding of its second handle, which edits the same value. */
    public ParameterBinding getSecondaryBinding() {
        return binding;
    }
}
