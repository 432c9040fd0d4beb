package unnamed;

/** What the times and values of a lane's points are read against (a track, see LaneTrack). */
public interface TimeContext extends CurveShape
{
}
