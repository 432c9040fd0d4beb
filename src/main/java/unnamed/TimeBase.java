/*
 * Lanes and curves count time only in beats; no other unit is defined.
 */
package unnamed;

/** The unit the times of a lane or a curve count in. */
public enum TimeBase
{
    BEATS
}
