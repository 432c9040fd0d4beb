/*
 * Lists the wave shapes a modulation can have; rectangular is the only one.
 */
package unnamed;

/**
 * The wave shape of a modulation (see ModulatedParameter).
 */
public enum Shape
{
    RECTANGULAR
}
