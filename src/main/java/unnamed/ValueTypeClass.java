/*
 * Fixes the name value_type and the id 20 for ModelDescriptor and adds no state or behaviour.
 */
package unnamed;

/**
 * Descriptor for the "value_type" class, the type of the values a port carries. The constructor is
 * private, so INSTANCE is the only instance.
 */
public class ValueTypeClass extends ModelDescriptor
{
    public static final ValueTypeClass INSTANCE = new ValueTypeClass();

    private ValueTypeClass()
    {
        super("value_type", 20);
    }
}
