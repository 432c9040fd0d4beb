/*
 * Names and numbers a class of values, handing both unchanged to Descriptor.
 */
package unnamed;

/**
 * The descriptor of a class of values (see ObservableStringValue).
 */
public class ValueDescriptor extends Descriptor
{
    public ValueDescriptor(final String name, final int id)
    {
        super(name, id);
    }
}
