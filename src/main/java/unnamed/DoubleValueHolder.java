/*
 * Single-method contract: report the double that is held.
 */
package unnamed;

/**
 * A model object holding a double value (see AbstractDoubleParameter2).
 */
public interface DoubleValueHolder
{
    double getValue();
}
