package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a model class: its name, its id and the contexts (child slots) of its instances.
 */
public class BaseDescriptor
{
    private final String name;
    private final int id;
    private final List<Context> contexts = new ArrayList<>();
    private final List<AttributeDefinition> attributes = new ArrayList<>();
    private List<PropertyDescriptor> properties;

    public BaseDescriptor(final String name, final int id)
    {
        this.name = name;
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    protected void addContext(final Context context)
    {
        contexts.add(context);
    }

    public List<Context> getContexts()
    {
        return Collections.unmodifiableList(contexts);
    }

    protected void addAttribute(final AttributeDefinition attribute)
    {
        attributes.add(attribute);
    }

    public List<AttributeDefinition> getAttributes()
    {
        return Collections.unmodifiableList(attributes);
    }

    /** The attribute with this name, or null. */
    public AttributeDefinition findAttribute(final String name)
    {
        for (final AttributeDefinition attribute : attributes)
            if (attribute.getName().equals(name))
                return attribute;
        return null;
    }

    /** The property keys that this descriptor's class and its superclasses hold, in their order. */
    public synchronized List<PropertyDescriptor> getProperties()
    {
        if (properties == null)
        {
            final List<PropertyDescriptor> found = new ArrayList<>();
            for (Class<?> type = getClass(); type != BaseDescriptor.class; type = type.getSuperclass())
                found.addAll(0, declaredProperties(type));
            properties = Collections.unmodifiableList(found);
        }
        return properties;
    }

    private List<PropertyDescriptor> declaredProperties(final Class<?> type)
    {
        final List<PropertyDescriptor> found = new ArrayList<>();
        for (final Field field : type.getDeclaredFields())
        {
            if (Modifier.isStatic(field.getModifiers()) || !PropertyDescriptor.class.isAssignableFrom(field.getType()))
                continue;
            try
            {
                field.setAccessible(true);
                found.add((PropertyDescriptor) field.get(this));
            }
            catch (final IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }
}
