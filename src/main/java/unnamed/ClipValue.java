package unnamed;

/**
 * A value of a channel: its volume, pan, mute, gain ... (RoutingChannelView).
 */
public interface ClipValue
{
}
