/*
 * Instances come only from create, since the constructor is private; the class holds no state.
 */
package unnamed;

/**
 * The locator part of a generated document (see BaseDocument), made by its createLocator method.
 */
public final class LocatorInfo
{
    public static LocatorInfo create()
    {
        return new LocatorInfo();
    }

    private LocatorInfo()
    {
    }
}
