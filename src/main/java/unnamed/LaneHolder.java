/*
 * Lets a model node report the track its lanes follow and the context they are edited in.
 */
package unnamed;

/** A model node holding automation lanes: the track they run along and the context they are edited in. */
public interface LaneHolder
{
    LaneTrack getShape();

    TrackContext getTrackContext();
}
