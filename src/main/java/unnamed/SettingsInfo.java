/*
 * The settings part of a generated document; because the constructor is private, instances come
 * only from create.
 */
package unnamed;

/**
 * The settings part of a generated document (see BaseDocument), made by its createSettings method.
 */
public final class SettingsInfo
{
    public static SettingsInfo create()
    {
        return new SettingsInfo();
    }

    private SettingsInfo()
    {
    }
}
