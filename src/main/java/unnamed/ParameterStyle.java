/*
 * Lists the drawing styles for a parameter; DOTS is the only one.
 */
package unnamed;

/**
 * How a parameter is drawn (see AbstractParameter12).
 */
public enum ParameterStyle
{
    DOTS
}
