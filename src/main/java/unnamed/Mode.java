/*
 * Enum of parameter modes, holding the single value NORMAL.
 */
package unnamed;

/**
 * The mode of a parameter (see AbstractParameter11); a new parameter is NORMAL.
 */
public enum Mode
{
    NORMAL
}
