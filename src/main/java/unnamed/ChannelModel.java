package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * A channel as a presenter sees it: a model that stands for a node of the document.
 */
public interface ChannelModel
{
    /** The node of the document this model stands for. */
    ChannelRef asNode();
}
