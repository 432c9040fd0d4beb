package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * Adds no members beyond ChannelRef and serves only as a distinct type.
 */
public interface ObjectHandle
    extends
        ChannelRef
{
}
