package unnamed;

/**
 * The node of a track in the document model: the node a track's parameters are placed under (see
 * AbstractParameter2.getParentNode).
 */
public abstract class TrackNode extends Node
{
}
