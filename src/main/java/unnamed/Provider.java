package unnamed;

/**
 * An ObservableItem seen as the provider of a channel.
 */
public interface Provider extends ChannelRef
{
}
