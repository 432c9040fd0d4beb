package unnamed;

/**
 * A model object that can be reached as a channel of the document.
 */
public interface ChannelRef
{
}
