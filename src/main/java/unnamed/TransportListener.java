/*
 * Marker interface adding no members beyond those of ChannelRef.
 */
package unnamed;

public interface TransportListener extends com.drarovan.ramona.core.ChannelRef
{
}
