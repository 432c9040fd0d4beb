/*
 * Exposes, through one getter, the channel reference that an item target stands on.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/** A target that stands on a channel, which a presenter selects, reveals or focuses in its place. */
public interface ChannelItem extends ItemTarget
{
    ChannelRef getChannel();
}
