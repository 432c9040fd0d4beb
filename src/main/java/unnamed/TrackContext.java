package unnamed;

/** The track a lane holder edits its lanes in (see LaneHolder.getTrackContext). */
public interface TrackContext
{
}
