/*
 * Collects automation points one at a time, merging exact repeats. On finish it writes them either
 * into a curve, where they are appended, or into a lane, where they are inserted by position,
 * optionally after clearing the span they cover. The buffer is emptied after each finish, so the
 * builder can be reused for another batch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers points in time order (a point at the time and with the value of the one before replaces
 * it) and, on finish, puts them into a lane, where they replace the lane's points over their time
 * span, or into a curve.
 */
public class LanePointBuilder implements PointBuilder
{
    /**
     * Exactly one of lane and curve is set, chosen by which public constructor was called; finish
     * writes to the curve when it is set.
     */
    private final AutomationLane2 lane;
    private final AutomationCurve curve;
    private final LaneTrack track;
    private final double defaultValue;
    private final boolean keepExisting;
    private final List<AutomationPoint> points = new ArrayList<>();

    /**
     * @param defaultValue where no point was added, finish gives the target one point with this
     *            value at time 0 (a negative one: none)
     * @param keepExisting true to merge the points in among the lane's, false to replace those over
     *            their time span
     */
    public LanePointBuilder(final AutomationLane2 lane, final LaneTrack track, final double defaultValue,
        final boolean keepExisting)
    {
        this(lane, null, track, defaultValue, keepExisting);
    }

    public LanePointBuilder(final AutomationCurve curve, final LaneTrack track, final double defaultValue,
        final boolean keepExisting)
    {
        this(null, curve, track, defaultValue, keepExisting);
    }

    private LanePointBuilder(final AutomationLane2 lane, final AutomationCurve curve, final LaneTrack track,
        final double defaultValue, final boolean keepExisting)
    {
        this.lane = lane;
        this.curve = curve;
        this.track = track;
        this.defaultValue = defaultValue;
        this.keepExisting = keepExisting;
    }

    @Override
    public void add(final AutomationPoint point)
    {
        // Points must come in non-decreasing position, which only the assertion checks. A point
        // with the same position and value as the last one replaces it: (1.0, 0.5) then (1.0, 0.5)
        // leaves one point, while (1.0, 0.5) then (1.0, 0.7) keeps both.
        if (!points.isEmpty())
        {
            final AutomationPoint last = points.getLast();
            assert DocumentMasterChecks.checkMajor3(last.getPosition() <= point.getPosition());
            if (last.getPosition() == point.getPosition() && last.getValue() == point.getValue())
                points.removeLast();
        }
        points.add(point);
    }

    @Override
    public void finish()
    {
        // With nothing added and a default of 0 or more, the track makes one HOLD point at time 0,
        // so the target still gets a value.
        if (points.isEmpty() && defaultValue >= 0.0)
            points.add(track.createPoint(0.0, defaultValue, InterpolationMode.HOLD, 0.0));
        if (curve != null)
        {
            points.forEach(curve::add);
        }
        else if (!points.isEmpty())
        {
            // The events between the first and last new point, for example 2.0 to 6.0, are copied
            // to a list before any removal, so the lane is not changed while it is walked.
            if (!keepExisting)
                for (final Object old : lane.eventsBetween(points.getFirst().getPosition(),
                    points.getLast().getPosition()).toList())
                    lane.removeEvent((PointItem) old, true);
            // Each point goes in at the index the lane finds for its position, so the lane stays
            // ordered by position.
            for (final AutomationPoint point : points)
                lane.insertAt(point, lane.indexForPosition(point.getPosition(), false));
        }
        points.clear();
    }
}
