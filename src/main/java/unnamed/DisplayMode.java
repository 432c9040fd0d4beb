/*
 * Has a single constant, PARAMETERS, the only display mode defined.
 */
package unnamed;

/**
 * What a parameterized device shows (see ParameterizedDevice); a new device shows its PARAMETERS.
 */
public enum DisplayMode
{
    PARAMETERS
}
