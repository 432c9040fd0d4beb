package unnamed;

import com.drarovan.ramona.core.ChannelRef;

public interface NodeProvider extends ChannelModel
{
  /**
   * Returns the source this node-provider represents.
   */
  Node getNodeSource();

  
  @Override
  default ChannelRef asNode()
  {
    // The provider's node is simply its node source.
    return getNodeSource();
  }

}
