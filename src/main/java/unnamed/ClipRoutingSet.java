package unnamed;

/** The clip context a region's index is read in: where its loop is played. */
public interface ClipRoutingSet {
    PositionInfo getLoopPosition();
}
