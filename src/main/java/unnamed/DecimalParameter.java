/*
 * A parameter starting at 0.5 with one fixed linear 0..1 range shared by every instance;
 * initialize runs after the superclass has the start value.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Parameter;

/** A device parameter holding a decimal value in its range, 0..1. */
public class DecimalParameter extends ButtonRef implements Parameter {
    private static final ValueRange RANGE = ValueRange.withMapping(0.0, 1.0, 0.5, CurveType.LINEAR, UnitType.NONE);

    public DecimalParameter() {
        super(0.5);
        initialize();
    }

    public ValueRange getRange() {
        return RANGE;
    }
}
