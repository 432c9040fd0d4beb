/*
 * Gives read access to a lane's points by index, count and exact time, and offers the ways to
 * write them: one point at a time, a whole series, a range that replaces the points it covers, or
 * binding to a clip's automation.
 */
package unnamed;

import java.util.function.Consumer;

/** What holds a lane's automation points and takes new ones (an automation lane). */
public interface PointContainer
{
    /**
     * Together with getPoint, size gives indexed access; the indices getPoint takes are not
     * checked here.
     */
    int size();

    AutomationPoint getPoint(int index);

    /** The track the points' values run along. */
    LaneTrack getTrack();

    /**
     * The single-point insert takes the target index and the track scale directly, alongside the
     * smoothing flags for this point and the last one.
     */
    AutomationPoint insertPoint(double position, double value, Double offset, boolean smooth, InterpolationMode interp,
            int index, LaneTrack scale, Consumer showCallback, boolean smoothLast);

    boolean isEmpty();

    /** A range from start to end, over the curve context gives. */
    TimeRange createRange(double start, double end, TimeContext context);

    /** Inserts a series of points (see AutomationLane2.insertPoints). */
    void insertPoints(double[] pointTimes, double[] pointValues, InterpolationMode interp, double[] optData, boolean smooth,
            boolean duration, CurveShape scale, Consumer showCallback);

    /** The first point at exactly time, or null. */
    AutomationPoint getPointAt(double time);

    /** Puts the range's points in place of those it covers. */
    void applyRange(TimeRange range);

    /** Makes the points those of what clip automates. */
    void bind(com.drarovan.flt.document.core.master.Clip clip);
}
