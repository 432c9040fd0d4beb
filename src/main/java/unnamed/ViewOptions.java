/*
 * Holds the three shared ViewOption constants, and the private constructor keeps the class from
 * being instantiated, so code compares against these exact instances.
 */
package unnamed;

/**
 * The placements of a view among the others in its location.
 */
public final class ViewOptions
{
    /** Before the views placed by name. */
    public static final ViewOption AT_START = new ViewOption("at_start");
    /** After the views placed by name. */
    public static final ViewOption AT_END = new ViewOption("at_end");
    /** Instead of the other views of the location, while it is shown. */
    public static final ViewOption REPLACING = new ViewOption("replacing");

    private ViewOptions()
    {
    }
}
