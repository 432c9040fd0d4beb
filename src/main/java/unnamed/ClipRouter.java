package unnamed;

/**
 * What routes a channel's signal (RoutingChannelView.getRouter).
 */
public interface ClipRouter
{
}
