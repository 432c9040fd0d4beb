package unnamed;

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
}
