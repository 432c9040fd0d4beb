package unnamed;

/**
 * Where a channel's clips come from (RoutingChannelView.getSource).
 */
public interface ClipSource
{
}
