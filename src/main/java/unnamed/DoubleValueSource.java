/*
 * Single-method contract: return the double value that is held.
 */
package unnamed;

/**
 * A model object that holds a double value.
 */
public interface DoubleValueSource
{
    double getValue();
}
