/*
 * Defines a shared reference field of an owner type. It passes no target descriptor to its parent,
 * only name, id, owner, key, the optional flag and flags.
 */
package unnamed;

/**
 * A reference field whose target class is named by its type name (for one, "float_core.panel_item")
 * instead of its descriptor; it only refers to the object it holds.
 */
public class TypedDestinationParameter extends DestinationParameter
{
    public TypedDestinationParameter(final String name, final int id, final ModelDescriptor owner, final String targetType,
        final String key, final boolean optional, final int flags)
    {
        // The target descriptor is given as null and the strength as SHARED. The cast picks the
        // constructor overload that takes a BaseDescriptor.
        super(name, id, owner, (BaseDescriptor) null, ReferenceStrength.SHARED, key, optional, flags);
    }
}
