/*
 * Base for one upgrade step of stored objects: it keeps a timestamp and the affected class ids,
 * and a subclass implements upgrade with the helpers here. Every typed getter goes through
 * findElement, which checks that the element is present and of the right class, and some then
 * check the class of the value it holds. The object getters also unwrap ClipProperty and
 * PropertyReader elements and refuse empty references. All failures raise this package's unchecked
 * serialization errors.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import unnamed.ClipProperty;
import unnamed.IntegerMessage;
import unnamed.PropertyBag;
import unnamed.PropertyReader;
import unnamed.PropertyValue;

/**
 * Brings a stored object of the given classes up to date when it is read from a file saved before
 * the upgrade's timestamp: {@link #upgrade} rewrites the object's properties into their present
 * form. The readers below refuse a property that is missing or holds another kind of element, and
 * an object reference that holds no object.
 */
public abstract class ObjectUpgrade
{
    private final long timestamp;
    private final ClassId[] classIds;

    protected ObjectUpgrade(final long timestamp, final ClassId[] classIds)
    {
        this.timestamp = timestamp;
        // The array is kept as passed, not copied, so later changes the caller makes to it show
        // here.
        this.classIds = classIds;
    }

    /**
     * Rewrites target, the properties of the object being read; source holds them as read.
     */
    protected abstract void upgrade(PropertyBag source, PropertyBag target)
        throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException;

    /**
     * Whether the upgrade also applies to objects of the subclasses of its classes.
     */
    protected boolean appliesToSubclasses()
    {
        // Subclasses return true to cover subclasses of the listed classes as well.
        return false;
    }

    /**
     * The property under the key, which must be of the type; null when it is missing and not
     * required.
     */
    protected PropertyValue findElement(final PropertyBag bag, final PropertyId key,
        final Class<? extends PropertyValue> type, final boolean required)
        throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        final PropertyValue element = bag.get(key);
        // Presence is checked before type, so a missing optional key yields null without any type
        // check.
        if (element == null)
        {
            if (required)
            {
                throw new MissingPropertyElementException(key);
            }
            return null;
        }
        // The element's own class must match; for example, asking for IntegerMessage when the bag
        // holds another PropertyValue kind throws.
        if (!type.isInstance(element))
        {
            throw new IncorrectPropertyElementTypeException();
        }
        return element;
    }

    protected PropertyValue getElement(final PropertyBag bag, final PropertyId key,
        final Class<? extends PropertyValue> type)
        throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        return findElement(bag, key, type, true);
    }

    private <T> T getValue(final PropertyBag bag, final PropertyId key, final Class<T> type)
        throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // Any PropertyValue passes the element check, so the real test is on the held value below;
        // a null value fails isInstance and also counts as the wrong type.
        final Object value = getElement(bag, key, PropertyValue.class).getValue();
        if (!type.isInstance(value))
        {
            throw new IncorrectPropertyElementTypeException();
        }
        return type.cast(value);
    }

    protected boolean getBoolean(final PropertyBag bag, final PropertyId key)
        throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // Unboxing is safe here because getValue never returns null.
        return getValue(bag, key, Boolean.class);
    }

    protected int readInt(final PropertyBag bag, final PropertyId key)
        throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // Only the element's class is checked; its value is cast to Integer and unboxed with no
        // further check.
        return (Integer) getElement(bag, key, IntegerMessage.class).getValue();
    }

    /**
     * The string under the key, or defaultValue when the object has none.
     */
    protected String getString(final PropertyBag bag, final PropertyId key, final String defaultValue)
        throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // A present value that is not a String, including a null value, throws instead of giving
        // the default.
        return bag.get(key) == null ? defaultValue : getValue(bag, key, String.class);
    }

    /**
     * The object the key refers to; a reference that holds none is refused unless allowNull.
     */
    protected PropertyBag getObject(final PropertyBag bag, final PropertyId key, final boolean allowNull)
        throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // The ClipProperty element itself must exist; only the object it holds may be absent.
        final PropertyBag object = ((ClipProperty) getElement(bag, key, ClipProperty.class)).getBuilder();
        if (object == null && !allowNull)
        {
            throw new BadObjectReferenceException(key, "No object");
        }
        return object;
    }

    protected List<PropertyBag> getObjectList(final PropertyBag bag, final PropertyId key)
        throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // A filter that accepts everything returns every object but still refuses null entries.
        return readElements((PropertyReader) getElement(bag, key, PropertyReader.class), object -> true);
    }

    /**
     * The objects of the list that the filter accepts, in order. An entry that holds no object is
     * refused.
     */
    protected List<PropertyBag> readElements(final PropertyReader list, final Predicate<PropertyBag> filter)
        throws BadObjectReferenceException
    {
        final List<PropertyBag> objects = new ArrayList<>();
        for (final PropertyBag object : list.getObjects())
        {
            // One null entry fails the whole call, and no partial list is returned.
            if (object == null)
            {
                // The error names the list's key, not the index of the entry.
                throw new BadObjectReferenceException(list.getKey(), "No object in the list");
            }
            if (filter.test(object))
            {
                objects.add(object);
            }
        }
        return objects;
    }
}
