/*
 * Exposes a channel's outputs as a list whose element type is left open.
 */
package unnamed;

import java.util.List;

/**
 * A view of a channel: where its signal goes.
 */
public interface ChannelView
{
	List<?> getOutputs();
}
