/*
 * Describes one named property by its name, an optional strength for references, and an optional
 * getter and setter that read and write the property on an owner object. The two shorter
 * constructors chain to the four-argument one and pass null for whatever they leave out.
 * isAccessible tells a caller whether getValue and setValue can be used on this descriptor.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Names a property of a model class. With an accessor it can read and write the property of an
 * object, which lets the undo manager restore recorded changes.
 */
public class PropertyDescriptor
{
    private final String name;
    /**
     * Null when the descriptor was made with the name-only constructor; the same holds for setter.
     */
    private final Function<Object, Object> getter;
    private final BiConsumer<Object, Object> setter;
    private final ReferenceStrength strength;

    public PropertyDescriptor(final String name)
    {
        this(name, null, null);
    }

    public PropertyDescriptor(final String name, final Function<Object, Object> getter, final BiConsumer<Object, Object> setter)
    {
        this(name, null, getter, setter);
    }

    /**
     * A property that refers to another model object: a STRONG one owns the object it refers to.
     */
    public PropertyDescriptor(final String name, final ReferenceStrength strength, final Function<Object, Object> getter,
        final BiConsumer<Object, Object> setter)
    {
        this.name = name;
        this.strength = strength;
        this.getter = getter;
        this.setter = setter;
    }

    public String getName()
    {
        return name;
    }

    /** How a reference property holds its object; null for a property that holds a value. */
    public ReferenceStrength getStrength()
    {
        return strength;
    }

    public boolean isAccessible()
    {
        // Both accessors must be present: a descriptor with only a getter counts as not
        // accessible.
        return getter != null && setter != null;
    }

    public Object getValue(final Object owner)
    {
        // The getter is called directly, so on a descriptor without one this throws
        // NullPointerException; check isAccessible first, and the same holds for setValue.
        return getter.apply(owner);
    }

    public void setValue(final Object owner, final Object value)
    {
        setter.accept(owner, value);
    }

    @Override
    public String toString()
    {
        // A descriptor prints as its name alone, so two descriptors with equal names print alike.
        return name;
    }

    /** Same as getStrength. */
    public ReferenceStrength referenceStrength()
    {
        return strength;
    }
}
