/*
 * Holds a beat tolerance for grid checks; only the default of 1e-9 beats can be made, as the
 * constructor is private.
 */
package unnamed;

/** How near, in beats, a position must be to a grid point to count as on it. */
public final class GridResolution {
    private static final GridResolution DEFAULT = new GridResolution(1e-9);

    private final double tolerance;

    private GridResolution(final double tolerance) {
        this.tolerance = tolerance;
    }

    public static GridResolution defaultResolution() {
        return DEFAULT;
    }

    double getTolerance() {
        return tolerance;
    }
}
