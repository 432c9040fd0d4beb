/*
 * Two policies cover clips that cross a cleared stretch, and getDefault always answers TRIM.
 */
package unnamed;

/** What clearing a stretch of a lane does to the clips that reach into it. */
public enum ClearPolicy
{
    /** Clips reaching into the stretch are cut at its edges. */
    TRIM,
    /** Clips reaching into the stretch are taken off whole. */
    REMOVE;

    public static ClearPolicy getDefault()
    {
        return TRIM;
    }
}
