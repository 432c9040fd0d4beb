/*
 * Exposes a property as a double. Default methods derive the integer, long and float views from it
 * and report no bounds unless overridden. Implementers must write only isSettable, the double
 * getter and setter, and the int setter.
 */
package unnamed;

/**
 * A numeric property found on a model object by name (see BaseObject.findProperty); a write to
 * the object's field of that name goes through it instead. The other number types are its double
 * value converted; it has no bounds unless it names them.
 */
public interface DoubleProperty extends ValueDelegateBase.ValueHolder
{
    boolean isSettable();

    double getDoubleValue();

    void setDoubleValue(double value);

    void setIntegerValue(int value);

    default int getIntegerValue()
    {
        // The cast truncates toward zero and saturates: 2.9 gives 2, -2.9 gives -2, 1e10 gives
        // Integer.MAX_VALUE and NaN gives 0.
        return (int) getDoubleValue();
    }

    default long getLongValue()
    {
        return (long) getDoubleValue();
    }

    default void setLongValue(final long value)
    {
        // Longs larger than 2^53 in magnitude may lose precision when converted to double.
        setDoubleValue(value);
    }

    default void setFloatValue(final float value)
    {
        setDoubleValue(value);
    }

    /** The smallest value, or null for none. */
    default Number getMinValue()
    {
        return null;
    }

    /** The largest value, or null for none. */
    default Number getMaxValue()
    {
        return null;
    }
}
