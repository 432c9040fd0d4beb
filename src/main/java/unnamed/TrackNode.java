package unnamed;

/**
 * The node of a track in the document model: the node a track's parameters are placed under (see
 * AbstractParameter2.getParentNode), and its automation lanes are kept in; its lanes and its
 * launcher slots.
 */
public abstract class TrackNode extends Node
{
    /** The track's own lane, which holds its clips. */
    public abstract ViewHost getMainLane();

    /** The track's automation lanes; one added is one undo step. */
    public abstract SelectionItem.Lanes getLanes();

    /** The track's volume automation lanes, one a timeline key. */
    public abstract SelectionItem.VolumeLanes getVolumeLanes();

    /** The track's place on its lane at the scene: its launcher slot. */
    public abstract LaneSlot getSlot(int scene);

    /** The track's parameters that automation can target. */
    public abstract SelectionItem.Parameters getTargets();

    /** The track's automation lane of the parameter the selector is, or null while it has none. */
    public abstract AutomationLane getAt(ClipSelector selector);
}
