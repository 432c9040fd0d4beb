package unnamed;

import com.drarovan.ramona.core.ActiveSource;
import com.drarovan.ramona.core.ChannelRef;

/**
 * A ChannelRef that also exposes its ActiveSource.
 */
public interface NodeWithSource extends ChannelRef
{
  /**
   * Returns the source of this node.
   */
  ActiveSource getSourceNode();

  
}
