/*
 * Captures the arguments of one batch insert of points into a clip's lane and replays them through
 * the owner when run is called. Every field is fixed at construction.
 */
package unnamed;

/** Points to insert into a clip of a lane in the arranger when the document flushes its pending edits. */
public class PointInsertOperation extends ScheduledLaneInsert
{
    private final double[] times;
    private final double[] values;
    private final double[] curves;
    private final ClipLaneRef lane;
    private final EventTarget ghostPoint;
    private final int preferredLaneIndex;
    private final AutomationLaneOwner owner;
    private final InterpolationMode mode;
    private final LaneContainerBase.Element grid;

    public PointInsertOperation(final double[] times, final double[] values, final double[] curves, final ClipLaneRef lane,
        final EventTarget ghostPoint, final int preferredLaneIndex, final AutomationLaneOwner owner, final InterpolationMode mode,
        final LaneContainerBase.Element grid)
    {
        this.times = times;
        this.values = values;
        this.curves = curves;
        this.lane = lane;
        this.ghostPoint = ghostPoint;
        this.preferredLaneIndex = preferredLaneIndex;
        this.owner = owner;
        this.mode = mode;
        this.grid = grid;
    }

    @Override
    public void run()
    {
        // The clip's curve shape is read now, at run time, not when the operation was made, and
        // the operation passes itself last; the literal false is a fixed flag of this insert.
        owner.insertPointEvents(lane, times, values, mode, curves, false, lane.getClip().getCurveShape(), ghostPoint, preferredLaneIndex, grid, this);
    }
}
