package unnamed;

import java.util.List;

/** An index of an automation lane's segments by time. */
public interface PointIndex
{
    /** The segments (PointIndexable, in time order) of the lane under the key around start..end. */
    List findSegments(double start, double end, Object laneKey);
}
