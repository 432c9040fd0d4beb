/*
 * Marker interface that adds no members to ChannelRef.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

public interface NodeSource extends ChannelRef
{
}
