/*
 * The one shared descriptor, named "data_object" with id 0; the private constructor keeps INSTANCE
 * the only instance.
 */
package unnamed;

/**
 * The descriptor of the data objects (see AbstractDataObject).
 */
public final class DataObjectClass extends DataModelBaseClass
{
    public static final DataObjectClass INSTANCE = new DataObjectClass();

    private DataObjectClass()
    {
        super("data_object", 0);
    }
}
