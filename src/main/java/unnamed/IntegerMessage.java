/*
 * Hands the key and the int to PropertyValue unchanged, and adds nothing.
 */
package unnamed;

import com.drarovan.base.serial.PropertyId;

/**
 * An int property of a stored object.
 */
public class IntegerMessage extends PropertyValue
{
    public IntegerMessage(final PropertyId key, final int value)
    {
        super(key, value);
    }
}
