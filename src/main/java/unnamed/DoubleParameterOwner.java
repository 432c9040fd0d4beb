/*
 * Adds one value-context property, fixed when the descriptor is made, to the atom's name and id.
 */
package unnamed;

/**
 * The descriptor of a double parameter class (see AbstractDoubleParameter2); its value context is
 * the property that holds the value.
 */
public class DoubleParameterOwner extends AtomBase
{
    private final PropertyDescriptor valueContext;

    public DoubleParameterOwner(final String name, final int id, final PropertyDescriptor valueContext)
    {
        super(name, id);
        this.valueContext = valueContext;
    }

    public PropertyDescriptor getValueContext()
    {
        return valueContext;
    }
}
