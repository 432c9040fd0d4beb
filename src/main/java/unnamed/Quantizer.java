/*
 * A static helper that passes a time to TimeQuantizer.quantize and returns its result unchanged.
 */
package unnamed;

/** Puts edit times on the grid they snap to, the grid of TimeQuantizer. */
public final class Quantizer {
    /**
     * Private, so the class is never instantiated.
     */
    private Quantizer() {
    }

    public static double quantize(double time) {
        return TimeQuantizer.quantize(time);
    }
}
