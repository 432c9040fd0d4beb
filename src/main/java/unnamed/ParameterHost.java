/*
 * Declares the observable state of a parameter's host as plain accessors with no behaviour. Each
 * create...Event returns a ref typed by the value (IntParameterRef, DoubleParameterRef or
 * BoolParameterRef), and is/set pairs read and write the same flags directly. Not every property
 * has all three: capacity, offset, scale and recording have an event but no setter, visible has no
 * event, and selected cannot be set.
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.IntParameterRef;

/**
 * What holds a parameter: a ranged parameter (see AbstractRangedParameter) is told its host once,
 * and hands it out. A host's values are observable: each create...Event names the property its
 * change events come from.
 */
public interface ParameterHost
{
    IntParameterRef createCapacityEvent();

    IntParameterRef createOffsetEvent();

    IntParameterRef createCountEvent();

    void setCount(int value);

    DoubleParameterRef createScaleEvent();

    BoolParameterRef createEnabledEvent();

    boolean isEnabled();

    void setEnabled(boolean value);

    BoolParameterRef createActiveEvent();

    boolean isActive();

    void setActive(boolean value);

    boolean isVisible();

    void setVisible(boolean value);

    BoolParameterRef createEditableEvent();

    boolean isEditable();

    void setEditable(boolean value);

    BoolParameterRef createMutedEvent();

    boolean isMuted();

    void setMuted(boolean value);

    BoolParameterRef createArmedEvent();

    boolean isArmed();

    void setArmed(boolean value);

    BoolParameterRef createRecordingEvent();

    BoolParameterRef createSelectedEvent();

    boolean isSelected();
}
