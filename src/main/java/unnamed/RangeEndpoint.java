/*
 * Holds a lane, a node together with the lane it sits on, or a zone, and is built only through the
 * static factories because the constructor is private. forLane and of(ViewHost) give a lane
 * endpoint, forSlot records the slot and takes the lane from the slot's host, and of(Zone) gives
 * an endpoint with no lane. Each getter returns what its factory was given, or null where that
 * factory left the field out.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * An end of a time selection: the lane it sits on.
 */
public final class RangeEndpoint implements SelectionRange, ItemTarget
{
    private final ViewHost lane;
    private final LaneNode target;
    private final Zone zone;

    private RangeEndpoint(final ViewHost lane, final LaneNode target, final Zone zone)
    {
        this.lane = lane;
        this.target = target;
        this.zone = zone;
    }

    public static RangeEndpoint forLane(final ViewHost lane)
    {
        return new RangeEndpoint(lane, null, null);
    }

    /** The endpoint on a node of a lane: a slot, a row. */
    public static RangeEndpoint forSlot(final LaneNode slot)
    {
        // The slot must not be null, since its getHost is called to find the lane.
        return new RangeEndpoint(slot.getHost(), slot, null);
    }

    /** The node the endpoint stands on, as the type the caller knows it by, or null for a whole lane. */
    @SuppressWarnings("unchecked")
    public <T> T getTarget()
    {
        // The cast is unchecked, so a wrong type argument surfaces as ClassCastException only
        // where the caller assigns the result.
        return (T) target;
    }

    /** The endpoint on the lane (the same as forLane). */
    public static RangeEndpoint of(final ViewHost lane)
    {
        return forLane(lane);
    }

    /** The endpoint on a zone of a multisample editor. */
    public static RangeEndpoint of(final Zone zone)
    {
        return new RangeEndpoint(null, null, zone);
    }

    /** The zone the endpoint stands on, or null. */
    public Zone getZone()
    {
        return zone;
    }

    public ViewHost getLane()
    {
        return lane;
    }

    /** The lane as the model object it is. */
    public ModelRef getModelRef()
    {
        // For a zone endpoint the lane is null and null comes back; a lane that is not a ModelRef
        // throws ClassCastException.
        return (ModelRef) lane;
    }
}
