/*
 * Converts lane-item values between modulation units and the normalized scale. Implementors supply
 * the four conversions, and the two envelope lookups forward unchanged to EnvelopeMath unless
 * overridden.
 */
package unnamed;

/** Converts the values of lane items for display. */
public interface ValueConverter
{
    /** The value, in modulation units, on the normalized scale. */
    double toNormalized(double modValue);

    /** The inverse of toNormalized. */
    double fromNormalized(double normalizedValue);

    /** How far target lies from base on the normalized scale. */
    double normalizedDistance(double baseModulationValue, double targetModulationValue);

    /** How much the value changes, in modulation units, when shifted by normalizedShift on the normalized scale. */
    double shiftBy(double modulationValue, double normalizedShift);

    /** See EnvelopeMath.envelopeAt(double, CurveSource, int). */
    default double envelopeAt(double previousLevel, CurveSource currentLevel, int step)
    {
        // Passes the previous level, the curve source and the step straight through and does not
        // use this converter's own mapping.
        return EnvelopeMath.envelopeAt(previousLevel, currentLevel, step);
    }

    /** See EnvelopeMath.envelopeAt(double, CurveSource). */
    default double envelopeAt(double phaseValue, CurveSource stepLevel)
    {
        return EnvelopeMath.envelopeAt(phaseValue, stepLevel);
    }
}
