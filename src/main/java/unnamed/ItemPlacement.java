package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/** Where an item goes: its channel and its position in beats. */
public record ItemPlacement(ChannelRef channel, double position)
{
}
