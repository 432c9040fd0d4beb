package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/** The model a presenter or an insertion point works on (a ChannelModel for a track presenter). */
public interface ModelSource
{
    /** The node of the document this model stands for. */
    ChannelRef asNode();
}
