package unnamed;

/**
 * The node of a track in the document model: the node a track's parameters are placed under (see
 * AbstractParameter2.getParentNode), its lanes and its launcher slots.
 */
public abstract class TrackNode extends Node
{
    /** The track's own lane, which holds its clips. */
    public abstract ViewHost getMainLane();

    /** The track's automation lanes. */
    public abstract SelectionItem.Lanes getLanes();

    /** The track's volume automation lanes, one a timeline key. */
    public abstract SelectionItem.VolumeLanes getVolumeLanes();

    /** The track's place on its lane at the scene: its launcher slot. */
    public abstract LaneSlot getSlot(int scene);
}
