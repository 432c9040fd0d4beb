/*
 * Control-side contract: every operation takes the model reference it acts on, so one target can
 * serve many model objects. Implementors convert between value, normalized position and display
 * text. Ownership by a model object is refused by default.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * What a control sets: the value it holds for a model object, as a value and as a position from 0
 * to 1 along its range, stepped by a delta and shown as text.
 */
public interface ValueTarget extends ValueRef {
    double getValue(ModelRef provider);

    void setValue(ModelRef provider, double value);

    double getNormalizedValue(ModelRef provider);

    double getValueAtPosition(ModelRef source, double normalizedPosition);

    double toNormalizedPosition(ModelRef provider, double value);

    void stepValue(ModelRef provider, double delta);

    String getDisplayName(ModelRef provider);

    DisplayText getValueText(ModelRef source, double value);

    /**
     * Puts this target under the model object owner in its reference property key, as a binding
     * that owns its target does (see com.drarovan.flt.widget.theme.AbstractParamBinding); (null,
     * null) releases it. Model objects (com.drarovan.ramona.core.ModelObject) answer it; a control
     * that is no model object cannot be owned.
     */
    default void setOwner(final Object key, final ModelRef owner) {
        // Fails for every target that does not override setOwner, naming the target in the
        // message.
        throw new UnsupportedOperationException(this + " cannot be owned by a model object");
    }
}
