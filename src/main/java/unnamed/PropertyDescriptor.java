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
    private final Function<Object, Object> getter;
    private final BiConsumer<Object, Object> setter;

    public PropertyDescriptor(final String name)
    {
        this(name, null, null);
    }

    public PropertyDescriptor(final String name, final Function<Object, Object> getter, final BiConsumer<Object, Object> setter)
    {
        this.name = name;
        this.getter = getter;
        this.setter = setter;
    }

    public String getName()
    {
        return name;
    }

    public boolean isAccessible()
    {
        return getter != null && setter != null;
    }

    public Object getValue(final Object owner)
    {
        return getter.apply(owner);
    }

    public void setValue(final Object owner, final Object value)
    {
        setter.accept(owner, value);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
