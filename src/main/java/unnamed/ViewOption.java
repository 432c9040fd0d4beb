/*
 * Wraps a name that toString returns; equals isn't overridden, so options compare by identity.
 */
package unnamed;

/**
 * A way a view is placed or behaves in its location (see ViewOptions), by name.
 */
public final class ViewOption
{
    private final String name;

    public ViewOption(final String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
