/*
 * A record key wrapping one layout group; of is the same as the constructor.
 */
package unnamed;

/** Names the layout group a lane keeps a setting for. */
public record GroupKey(LayoutGroup group)
{
    public static GroupKey of(final LayoutGroup group)
    {
        return new GroupKey(group);
    }
}
