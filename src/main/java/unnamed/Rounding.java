/*
 * Offers one rounding mode, ROUND, for a parameter.
 */
package unnamed;

/**
 * How a parameter rounds its value (see AbstractParameter8); a new parameter rounds.
 */
public enum Rounding
{
    ROUND
}
