/*
 * Each instance builds its own two keys. The value key reads through a cast to
 * AbstractAutomationParam and writes a Double back through setValue, so undo can restore an
 * earlier value.
 */
package unnamed;

/**
 * The descriptor of an automation parameter class (see AbstractAutomationParam): the key of its
 * value, which can read and write it for undo, and the key its object is referred to by.
 */
public class ParamContainer extends Descriptor implements ContainerNode, Category, ContainerRef
{
    private final PropertyDescriptor valueKey = new PropertyDescriptor("value",
        o -> ((AbstractAutomationParam) o).getValue(), (o, v) -> ((AbstractAutomationParam) o).setValue((Double) v));
    /**
     * Has a name only and no accessors, so it cannot read or write a value through lambdas.
     */
    private final PropertyDescriptor objectKey = new PropertyDescriptor("object");

    public ParamContainer(final String name, final int id)
    {
        super(name, id);
    }

    public PropertyDescriptor getValueKey()
    {
        return valueKey;
    }

    public PropertyDescriptor getObjectKey()
    {
        return objectKey;
    }
}
