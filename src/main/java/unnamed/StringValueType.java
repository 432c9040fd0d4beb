/*
 * The single shared descriptor for ObservableStringValue, registered under the name string_value,
 * whose key property reads and writes the value through casts.
 */
package unnamed;

/**
 * The descriptor of the string values (see ObservableStringValue): the key of their value, which
 * can read and write it for undo.
 */
public class StringValueType extends ValueDescriptor implements ValueFactory, CurveSpec
{
    public static final StringValueType INSTANCE = new StringValueType();

    /**
     * The object must be an ObservableStringValue and the written value a String, or
     * ClassCastException is thrown.
     */
    private final PropertyDescriptor key = new PropertyDescriptor("value",
        o -> ((ObservableStringValue) o).getValue(), (o, v) -> ((ObservableStringValue) o).setValue((String) v));

    protected StringValueType()
    {
        super("string_value", 0);
    }

    public PropertyDescriptor getKey()
    {
        return key;
    }
}
