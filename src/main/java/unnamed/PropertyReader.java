/*
 * Keeps an ordered list of PropertyBag entries under a property id. The private constructor hands
 * the same list to PropertyValue as its value, so getValue returns the list that add and write
 * change, until a setValue there puts another value in its place.
 */
package unnamed;

import com.drarovan.base.serial.PropertyId;

import java.util.ArrayList;
import java.util.List;

/**
 * A property of a stored object that holds a list of objects, in order. An entry that the
 * document's reader could not resolve is held as null.
 */
public class PropertyReader extends PropertyValue
{
    private final List<PropertyBag> objects;

    public PropertyReader(final PropertyId key)
    {
        // Starts with an empty ArrayList, so entries can be added at once.
        this(key, new ArrayList<>());
    }

    private PropertyReader(final PropertyId key, final List<PropertyBag> objects)
    {
        super(key, objects);
        this.objects = objects;
    }

    public void add(final PropertyBag object)
    {
        this.objects.add(object);
    }

    /**
     * Inserts the object at the index, moving the entries from there on back by one.
     */
    public void write(final PropertyBag object, final int index)
    {
        // The index may run from 0 to the size; for example [a, b] with write(c, 1) becomes [a, c,
        // b], while write(c, 3) throws IndexOutOfBoundsException.
        this.objects.add(index, object);
    }

    public List<PropertyBag> getObjects()
    {
        // The held list itself is returned, so a caller's change to it changes the property.
        return this.objects;
    }
}
