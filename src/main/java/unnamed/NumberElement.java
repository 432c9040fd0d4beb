/*
 * Pairs a property key with a double value by handing both to PropertyValue.
 */
package unnamed;

import com.drarovan.base.serial.PropertyId;

/**
 * A double property of a stored object.
 */
public class NumberElement extends PropertyValue
{
    public NumberElement(final PropertyId key, final double value)
    {
        super(key, value);
    }
}
