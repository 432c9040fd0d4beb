package unnamed;

/**
 * The node of a track in the document model: the node a track's parameters are placed under (see
 * AbstractParameter2.getParentNode), and its automation lanes are kept in.
 */
public abstract class TrackNode extends Node
{
    /** The track's automation lanes; one added is one undo step. */
    public abstract SelectionItem.Lanes getLanes();

    /** The track's parameters that automation can target. */
    public abstract SelectionItem.Parameters getTargets();

    /** The track's automation lane of the parameter the selector is, or null while it has none. */
    public abstract AutomationLane getAt(ClipSelector selector);
}
