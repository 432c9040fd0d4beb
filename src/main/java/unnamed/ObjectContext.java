/*
 * A single descriptor, named flag with id 0, that holds one key called value. Its reader and
 * writer cast the object to ObservableFlagBase and the new value to Boolean.
 */
package unnamed;

/**
 * The descriptor of the boolean value objects (see ObservableFlagBase): the key of their value,
 * which can read and write it for undo.
 */
public class ObjectContext extends Descriptor implements ObjectSource, ModulationSpec
{
    public static final ObjectContext INSTANCE = new ObjectContext();

    private final PropertyDescriptor key = new PropertyDescriptor("value",
        o -> ((ObservableFlagBase) o).getValue(), (o, v) -> ((ObservableFlagBase) o).setValue((Boolean) v));

    protected ObjectContext()
    {
        super("flag", 0);
    }

    public PropertyDescriptor getKey()
    {
        return key;
    }
}
