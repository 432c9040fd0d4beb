package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * An end of a time selection: the lane it sits on.
 */
public final class RangeEndpoint implements SelectionRange
{
    private final ViewHost lane;

    private RangeEndpoint(final ViewHost lane)
    {
        this.lane = lane;
    }

    public static RangeEndpoint forLane(final ViewHost lane)
    {
        return new RangeEndpoint(lane);
    }

    /** The endpoint on the lane (the same as forLane). */
    public static RangeEndpoint of(final ViewHost lane)
    {
        return forLane(lane);
    }

    public ViewHost getLane()
    {
        return lane;
    }

    /** The lane as the model object it is. */
    public ModelRef getModelRef()
    {
        return (ModelRef) lane;
    }
}
