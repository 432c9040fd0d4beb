/*
 * A mutable bag holding one stored object's class id and its properties. Every typed setter wraps
 * its value and goes through addProperty, so the one-property-per-id rule holds for all of them;
 * build gives a second bag with the same class id and entries.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stored object as an upgrade sees it: its class id and its properties, each kept under its
 * property id. A property id holds one property at most: one must be removed before another is
 * added under the same id.
 */
public class PropertyBag implements PropertyBuilder
{
    private ClassId classId;
    /**
     * LinkedHashMap keeps properties in the order they were added, and build copies that order.
     */
    private final Map<PropertyId, PropertyValue> properties = new LinkedHashMap<>();

    public PropertyBag(final ClassId classId)
    {
        this.classId = classId;
    }

    public ClassId getClassId()
    {
        return this.classId;
    }

    public void setClassId(final ClassId classId)
    {
        this.classId = classId;
    }

    /**
     * The property kept under the id, or null when there is none.
     */
    public PropertyValue get(final PropertyId key)
    {
        return this.properties.get(key);
    }

    public void addProperty(final PropertyValue property)
    {
        // On a duplicate the first property stays and the bag is unchanged: setInt(k, 1) followed
        // by setInt(k, 2) throws, while calling removeProperty(k) first lets the second call
        // succeed.
        if (this.properties.putIfAbsent(property.getKey(), property) != null)
        {
            throw new IllegalStateException("Property " + property.getKey() + " is already set");
        }
    }

    public void removeProperty(final PropertyId key)
    {
        // Removing an id that holds no property does nothing.
        this.properties.remove(key);
    }

    public void setInt(final PropertyId key, final int value)
    {
        addProperty(new IntegerMessage(key, value));
    }

    public void setDouble(final PropertyId key, final double value)
    {
        addProperty(new NumberElement(key, value));
    }

    public void setString(final PropertyId key, final String value)
    {
        addProperty(new PropertyValue(key, value));
    }

    public void setObject(final PropertyId key, final PropertyBag object)
    {
        addProperty(new ClipProperty(key, object));
    }

    /**
     * A new object of the same class holding the same properties.
     */
    @Override
    public PropertyBag build()
    {
        final PropertyBag copy = new PropertyBag(this.classId);
        // putAll copies references only, so both bags share the same property objects, nested bags
        // included, while adding or removing properties in one bag does not affect the other.
        copy.properties.putAll(this.properties);
        return copy;
    }
}
