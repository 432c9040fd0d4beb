/*
 * Two modes, flat and linear, and no members.
 */
package unnamed;

/**
 * How a modulated or ranged parameter moves between its values.
 */
public enum Interpolation
{
    FLAT, LINEAR
}
