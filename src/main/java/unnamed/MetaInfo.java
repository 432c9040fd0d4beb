/*
 * Empty metadata object; create builds one, and the protected constructor admits subclasses.
 */
package unnamed;

/**
 * The metadata part of a generated document (see BaseDocument), made by its createMetadata method.
 */
public class MetaInfo
{
    public static MetaInfo create()
    {
        return new MetaInfo();
    }

    protected MetaInfo()
    {
    }
}
