/*
 * Passes every argument unchanged to TypedDestinationParameter and adds no behaviour, so the
 * target type, key, optional flag and flags mean whatever the superclass makes of them.
 */
package unnamed;

/**
 * A reference field whose target class is named by its type name (for one,
 * "float_core.multi_nested_device_chain_container"), as a widget spec names it: a
 * TypedDestinationParameter.
 */
public class ObjectParameter extends TypedDestinationParameter
{
    public ObjectParameter(final String name, final int id, final ModelDescriptor owner, final String targetType,
        final String key, final boolean optional, final int flags)
    {
        super(name, id, owner, targetType, key, optional, flags);
    }
}
