package unnamed;

/**
 * A lane of a channel's values over time: send, level, tempo ... (RoutingChannelView).
 */
public interface ClipLane2
{
}
