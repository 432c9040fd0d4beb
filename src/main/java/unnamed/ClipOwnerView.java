package unnamed;

/**
 * What owns a channel's clips, seen from the channel (RoutingChannelView.getOwner).
 */
public interface ClipOwnerView
{
}
