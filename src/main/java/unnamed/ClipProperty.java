/*
 * Holds its referent as a PropertyBag through the PropertyValue base. getBuilder casts the stored
 * value back, so an unresolved reference comes back as null.
 */
package unnamed;

import com.drarovan.base.serial.PropertyId;

/**
 * A property of a stored object that refers to one other object. A reference that the document's
 * reader could not resolve is held as null.
 */
public class ClipProperty extends PropertyValue
{
    public ClipProperty(final PropertyId key, final PropertyBag object)
    {
        super(key, object);
    }

    /**
     * The object referred to, which builds copies of itself.
     */
    public PropertyBag getBuilder()
    {
        return (PropertyBag) getValue();
    }
}
