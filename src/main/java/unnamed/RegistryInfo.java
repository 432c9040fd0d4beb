/*
 * An empty object that other code can make only through create, since the constructor is private.
 */
package unnamed;

/**
 * The registry part of a generated document (see BaseDocument), made by its createRegistry method.
 */
public final class RegistryInfo
{
    public static RegistryInfo create()
    {
        return new RegistryInfo();
    }

    private RegistryInfo()
    {
    }
}
