/*
 * The four scales are plain constants with no behaviour of their own.
 */
package unnamed;

/**
 * How a parameter's range is scaled between its ends.
 */
public enum CurveType
{
    LINEAR,
    LOG10,
    DECIBEL,
    PITCH
}
