package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * What a control sets: the value it holds for a model object, as a value and as a position from 0
 * to 1 along its range, stepped by a delta and shown as text.
 */
public interface ValueTarget {
    double getValue(ModelRef provider);

    void setValue(ModelRef provider, double value);

    double getNormalizedValue(ModelRef provider);

    double getValueAtPosition(ModelRef source, double normalizedPosition);

    double toNormalizedPosition(ModelRef provider, double value);

    void stepValue(ModelRef provider, double delta);

    String getDisplayName(ModelRef provider);

    DisplayText getValueText(ModelRef source, double value);
}
