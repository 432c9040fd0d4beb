package unnamed;

/**
 * Where a channel's clips come from (RoutingChannelView.getSource).
 */
public interface ClipSource
{
    /** Whether the source is one clip (a ClipRangeSource). */
    boolean isRangeSource();

    /** The holder of the note expression type the source's values are of, or null. */
    ValueHolder getActivityType();
}
