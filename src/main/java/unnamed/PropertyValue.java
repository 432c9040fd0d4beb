/*
 * Pairs a fixed property id with a value that can be replaced at any time.
 */
package unnamed;

import com.drarovan.base.serial.PropertyId;

/**
 * One property of a stored object as an upgrade sees it: the value kept under a property id. A
 * boolean or a string is held by this class itself; numbers, uuids, objects and object lists by
 * its subclasses.
 */
public class PropertyValue
{
    private final PropertyId key;
    /**
     * Any object or null; setValue replaces it without a check of its type.
     */
    private Object value;

    public PropertyValue(final PropertyId key, final Object value)
    {
        this.key = key;
        this.value = value;
    }

    public PropertyId getKey()
    {
        return this.key;
    }

    public Object getValue()
    {
        return this.value;
    }

    public void setValue(final Object value)
    {
        this.value = value;
    }
}
