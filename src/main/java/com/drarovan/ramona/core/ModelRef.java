package com.drarovan.ramona.core;

/**
 * Base of the generated model classes: a tree node whose properties are observable.
 */
public abstract class ModelRef extends Controller
{
    /** How the object is named to a user: its class and id, unless the class has a name for it. */
    public String displayName()
    {
        return getDescriptor().getName() + " #" + getId();
    }

    /** This object, or the nearest of its ancestors, that is a T; null when none is. */
    public <T> T ancestor(final Class<T> type)
    {
        for (Controller node = this; node != null; node = node.getParent())
            if (type.isInstance(node))
                return type.cast(node);
        return null;
    }

    /** The nearest ancestor (the parent first) that is a type, or null. */
    public Object findAncestor(final Class<?> type)
    {
        for (Controller node = getParent(); node != null; node = node.getParent())
            if (type.isInstance(node))
                return node;
        return null;
    }
}
