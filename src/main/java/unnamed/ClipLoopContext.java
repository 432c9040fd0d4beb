/*
 * Gives the position of the loop that a region's index is read against.
 */
package unnamed;

/**
 * The clip context a region's index is read in: where its loop is played. (ClipRoutingSet, the
 * name a region's caller gives it, is the detail editor's set of lanes in the build.)
 */
public interface ClipLoopContext {
    PositionInfo getLoopPosition();
}
