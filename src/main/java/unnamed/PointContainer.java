package unnamed;

import java.util.function.Consumer;

/** What holds a lane's automation points and takes new ones (an automation lane). */
public interface PointContainer
{
    int size();

    AutomationPoint getPoint(int index);

    /** The track the points' values run along. */
    LaneTrack getTrack();

    AutomationPoint insertPoint(double position, double value, Double offset, boolean smooth, InterpolationMode interp,
            int index, LaneTrack scale, Consumer showCallback, boolean smoothLast);
}
