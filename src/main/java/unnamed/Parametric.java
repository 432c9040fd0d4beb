/*
 * Declares four DoubleParameterRef accessors, two curve and unit pairs (one plain, one for
 * display) and ten boolean state flags, all abstract, so how they relate is left to each
 * implementation.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;

/**
 * A parameter with a value shown on a curve in a unit, and the flags of its state (see
 * AbstractParameter4).
 */
public interface Parametric
{
    DoubleParameterRef valueParameter();

    DoubleParameterRef scaleParameter();

    DoubleParameterRef offsetParameter();

    DoubleParameterRef rangeParameter();

    CurveType getCurve();

    UnitType getUnit();

    CurveType getDisplayCurve();

    UnitType getDisplayUnit();

    boolean isMuted();

    boolean isVisible();

    boolean isActive();

    boolean isEditable();

    boolean isSelectable();

    boolean isLocked();

    boolean isArmed();

    boolean isSoloed();

    boolean isBypassed();

    boolean isRecording();
}
