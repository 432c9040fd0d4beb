/*
 * Gives read access to a point's position and value, read-write access to its interpolation mode
 * and offset, and tells through hasOutRamp whether a ramp leaves it.
 */
package unnamed;

/** A point a ramp can start from: its value, its interpolation and the offset that bends its ramp. */
public interface RampPoint
{
    double getPosition();

    double getValue();

    InterpolationMode getInterpolation();

    void setInterpolation(InterpolationMode interpolation);

    /** True when the curve ramps from this point to the next one. */
    boolean hasOutRamp();

    double getOffset();

    void setOffset(double offset);
}
