package unnamed;

/**
 * A channel's envelope cursor (RoutingChannelView.getEnvelope).
 */
public interface ClipCursor
{
}
