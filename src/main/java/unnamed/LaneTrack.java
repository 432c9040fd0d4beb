package unnamed;

/** What a lane's values are drawn and edited along. */
public interface LaneTrack extends CurveShape {
}
