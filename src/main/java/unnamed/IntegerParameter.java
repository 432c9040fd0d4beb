/*
 * Maps the 0..1 value to the whole numbers of its range, and back.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Parameter;

/** A device parameter holding a whole number of its range (the poles of a phaser). */
public class IntegerParameter extends ButtonRef implements Parameter {
    private final IntegerRange range;

    public IntegerParameter(int min, int max) {
        // Starts at 0.0, which toInteger reads as min.
        super(0.0);
        this.range = new IntegerRange(min, max);
        initialize();
    }

    public IntegerRange getRange() {
        return range;
    }

    public int getInteger() {
        return range.toInteger(getValue());
    }

    public void setInteger(int value) {
        // With min 1 and max 8, setInteger(4) stores 3/7, and toInteger gives 1 + round(3/7 × 7) =
        // 4.
        setValue((value - range.min()) / (double) (range.max() - range.min()));
    }

    /** The whole numbers from min to max. */
    public record IntegerRange(int min, int max) {
        /** The number at a position of the range, 0..1. */
        public int toInteger(double position) {
            // Math.round rounds halves up, so position 0.5 over 0..3 gives round(1.5) = 2.
            return min + (int) Math.round(position * (max - min));
        }
    }
}
