/*
 * Pairs a descriptor's name and id, passed on to BaseDescriptor, with the one property key that
 * holds the parameter's value; the key is fixed at construction.
 */
package unnamed;

/**
 * Describes a single-value parameter class; its key is the property that holds the value.
 */
public class ParameterDescriptor extends BaseDescriptor implements CurveSpec, DescriptorSource
{
    private final PropertyDescriptor key;

    public ParameterDescriptor(final String name, final int id, final PropertyDescriptor key)
    {
        super(name, id);
        this.key = key;
    }

    public PropertyDescriptor getKey()
    {
        return key;
    }
}
