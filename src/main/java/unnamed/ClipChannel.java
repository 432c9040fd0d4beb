package unnamed;

/**
 * A channel's buffer, loop or end (RoutingChannelView).
 */
public interface ClipChannel
{
}
