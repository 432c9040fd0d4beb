/*
 * Holds a name and shows it through toString; it has no equals of its own, so two locations with
 * the same name are different objects.
 */
package unnamed;

/**
 * A place of a window that views are put in (a side panel, the bottom area...), by name.
 */
public final class ViewLocation
{
    private final String name;

    public ViewLocation(final String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
