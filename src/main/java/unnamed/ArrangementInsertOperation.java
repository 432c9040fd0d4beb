/*
 * A scheduled lane insert that carries parallel arrays of times, values and curves, plus an
 * interpolation mode, the lane, a clear flag and a grid. When run, it hands all of them to the
 * lane's owner. The arrays are kept as given, not copied, so changes made before run reach the
 * insert.
 */
package unnamed;

/** Points to insert into a lane's arranger clips when the document flushes its pending edits. */
public class ArrangementInsertOperation extends ScheduledLaneInsert
{
    private final double[] times;
    private final double[] values;
    private final double[] curves;
    private final InterpolationMode mode;
    private final ClipLaneRef lane;
    private final boolean clear;
    private final LaneContainerBase.Element grid;

    public ArrangementInsertOperation(final double[] times, final double[] values, final double[] curves, final InterpolationMode mode,
        final ClipLaneRef lane, final boolean clear, final LaneContainerBase.Element grid)
    {
        this.times = times;
        this.values = values;
        this.curves = curves;
        this.mode = mode;
        this.lane = lane;
        this.clear = clear;
        this.grid = grid;
    }

    @Override
    public void run()
    {
        final AutomationLaneOwner owner = ownerOf(lane);
        // If the lane has no owner, run does nothing and raises no error.
        if (owner != null)
        {
            // The curve shape is read from the lane's clip when this runs, not when it is built;
            // the operation passes itself as the last argument.
            owner.insertArrangementEventsChecked(lane, times, values, curves, false, mode, clear, lane.getClip().getCurveShape(), grid, this);
        }
    }
}
