/*
 * Captures everything needed to insert a batch of automation points into a slot's clip, and defers
 * the insert until run. At that point it hands it all to the lane owner's
 * insertPointEventsForIndex, passing itself as the last argument.
 */
package unnamed;

/** Points to insert into the clip of a lane's launcher slot when the document flushes its pending edits. */
public class SlotInsertOperation extends ScheduledLaneInsert
{
    /**
     * times, values and curves are parallel: entry i of each describes one point, and the arrays
     * are kept as given rather than copied.
     */
    private final double[] times;
    private final double[] values;
    private final double[] curves;
    private final ClipLaneRef lane;
    private final EventTarget ghostPoint;
    private final int clipIndex;
    private final int preferredLaneIndex;
    private final AutomationLaneOwner owner;
    private final TrackContext context;

    public SlotInsertOperation(final double[] times, final double[] values, final double[] curves, final ClipLaneRef lane,
        final EventTarget ghostPoint, final int clipIndex, final int preferredLaneIndex, final AutomationLaneOwner owner,
        final TrackContext context)
    {
        this.times = times;
        this.values = values;
        this.curves = curves;
        this.lane = lane;
        this.ghostPoint = ghostPoint;
        this.clipIndex = clipIndex;
        this.preferredLaneIndex = preferredLaneIndex;
        this.owner = owner;
        this.context = context;
    }

    /** The points ramp, as a point inserted on a lane does (see AutomationLane2.insertEvent). */
    @Override
    public void run()
    {
        // The curve shape is read from the lane's clip when run is called, not when the operation
        // is built.
        owner.insertPointEventsForIndex(clipIndex, lane, times, values, InterpolationMode.LINEAR, curves, false,
            lane.getClip().getCurveShape(), ghostPoint, preferredLaneIndex, context, this);
    }
}
