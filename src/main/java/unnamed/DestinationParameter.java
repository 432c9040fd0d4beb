package unnamed;

import com.drarovan.ramona.core.Controller;

/**
 * A reference field of a model class: the field of the owner class with this id holds (at most)
 * one object of the target class. It is one of the owner class's child slots: a STRONG field owns
 * the object it holds, a SHARED one only refers to it. The object is read through the owner
 * descriptor's field routing by id.
 */
public class DestinationParameter extends Context
{
    private final String name;
    private final int id;
    private final ModelDescriptor owner;
    private final ReferenceStrength strength;
    private final java.util.Map<String, Object> attributes = new java.util.HashMap<>();

    public DestinationParameter(final String name, final int id, final ModelDescriptor owner, final BaseDescriptor target,
        final ReferenceStrength strength, final String key, final boolean optional, final int flags)
    {
        this.name = name;
        this.id = id;
        this.owner = owner;
        this.strength = strength;
    }

    /** A field whose target is of the kind given rather than of a named class. */
    public DestinationParameter(final String name, final int id, final ModelDescriptor owner, final PropertyKind kind,
        final ReferenceStrength strength, final String key, final boolean optional, final int flags)
    {
        this(name, id, owner, (BaseDescriptor) null, strength, key, optional, flags);
    }

    /** Marks the field with an attribute (for one, "not_engine"). */
    public void setAttribute(final String attribute, final Object value)
    {
        attributes.put(attribute, value);
    }

    /** Same as setAttribute. */
    public void setProperty(final String attribute, final Object value)
    {
        setAttribute(attribute, value);
    }

    @Override
    public ReferenceStrength getStrength()
    {
        return strength;
    }

    @Override
    public int countOf(final Controller node)
    {
        return owner.getChannelField(node, id) == null ? 0 : 1;
    }

    @Override
    public Object getAt(final Controller node, final int index)
    {
        if (index != 0)
            throw new IndexOutOfBoundsException(index);
        return owner.getChannelField(node, id);
    }

    @Override
    public String toString()
    {
        return owner.getName() + "." + name;
    }
}
