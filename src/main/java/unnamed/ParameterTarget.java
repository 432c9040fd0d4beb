/*
 * Holds editor selection settings: a grid, an optional cursor, three observable values with
 * listener lists, and two plain references, plus actions. Each value has a store setter and an
 * apply setter that end in the same place. The value is stored and listeners receive the new and
 * old values only when the value really differs. Most actions throw UnsupportedOperationException
 * through notInBuild; only the automation-lane hit test and the time-range erase on an automation
 * lane do work.
 */
package unnamed;

import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.SourceBinding;

/**
 * The arranger's editor selection settings (see ArrangerSelectionSettings): the model class built on
 * AbstractParameter9, with the values the settings route by ids that the base does not hold and
 * the actions they run.
 */
public class ParameterTarget extends AbstractParameter9
{
    /**
     * Created on the first getInstance call, not when the class loads, and returned on every later
     * call.
     */
    private static ParameterTarget instance;

    /**
     * Each settings object makes and keeps its own grid.
     */
    private final Grid grid = new Grid();
    private final Cursor cursor;

    public ParameterTarget()
    {
        // Passes null, so these settings have no cursor.
        this(null);
    }

    /** The editor selection of an arranger whose cursor is given. */
    public ParameterTarget(final Cursor cursor)
    {
        this.cursor = cursor;
    }

    public Grid getGrid()
    {
        return grid;
    }

    /** The arranger's cursor; null for the shared settings. */
    public Cursor getCursor()
    {
        return cursor;
    }

    /** The shared selection settings of the editor. */
    public static ParameterTarget getInstance()
    {
        if (instance == null)
            instance = new ParameterTarget();
        return instance;
    }

    @Override
    protected ParameterBinding createBinding()
    {
        // Each call makes a new ToolSettings, whose descriptor is ParameterKind.DEFAULT and whose
        // parameter is null.
        return new ToolSettings();
    }

    /**
     * This override and applyPoint below are empty, so refreshing and applying a point change
     * nothing in these settings.
     */
    @Override
    protected void doRefresh()
    {
    }

    @Override
    protected void applyPoint(final double x, final double y, final ModelRef point)
    {
    }

    /* Values routed by ids 1109, 1403, 15773, 3696 and 3958 */

    protected double selectionValue;
    protected boolean selectionFlag;
    protected boolean selectionOption;
    /**
     * selectedModel and selectedLane have no setter in this class, and changes to them fire no
     * listener.
     */
    protected ModelHandle selectedModel;
    protected LaneContext selectedLane;
    private final ListenerList selectionValueListeners = new ListenerList();
    private final ListenerList selectionFlagListeners = new ListenerList();
    private final ListenerList selectionOptionListeners = new ListenerList();

    public double getSelectionValue()
    {
        return selectionValue;
    }

    public void storeSelectionValue(final double value)
    {
        // Delegates to applySelectionValue, so the two setters behave the same way.
        applySelectionValue(value);
    }

    public void applySelectionValue(final double value)
    {
        // Equal values return early with no event. Starting from 0.0, storing 0.0 fires nothing,
        // while storing 0.5 fires new 0.5 and old 0.0. NaN never equals itself, so setting NaN
        // fires an event every time.
        if (value == selectionValue)
            return;
        // Captured before the field is overwritten, so the event can carry it.
        final double oldValue = selectionValue;
        selectionValue = value;
        selectionValueListeners.fireValueChanged(this, value, oldValue);
    }

    public void applySelectionValueListener(final ValueListener listener)
    {
        // The apply…Listener methods add a listener and the store…Listener methods remove one.
        selectionValueListeners.addListener(listener);
    }

    public void storeSelectionValueListener(final ValueListener listener)
    {
        selectionValueListeners.removeListener(listener);
    }

    public boolean isSelectionFlag()
    {
        return selectionFlag;
    }

    public void storeSelectionFlag(final boolean value)
    {
        applySelectionFlag(value);
    }

    public void applySelectionFlag(final boolean value)
    {
        if (value == selectionFlag)
            return;
        selectionFlag = value;
        // Reached only on a real change, so the old flag is the opposite of the new one, and
        // !value gives it without keeping a copy.
        selectionFlagListeners.fireValueChanged(this, value, !value);
    }

    public void applySelectionFlagListener(final ValueListener listener)
    {
        selectionFlagListeners.addListener(listener);
    }

    public void storeSelectionFlagListener(final ValueListener listener)
    {
        selectionFlagListeners.removeListener(listener);
    }

    public boolean isSelectionOption()
    {
        return selectionOption;
    }

    public void storeSelectionOption(final boolean value)
    {
        applySelectionOption(value);
    }

    public void applySelectionOption(final boolean value)
    {
        if (value == selectionOption)
            return;
        selectionOption = value;
        // As with the flag, the old option is !value, because equal values returned earlier.
        selectionOptionListeners.fireValueChanged(this, value, !value);
    }

    public void applySelectionOptionListener(final ValueListener listener)
    {
        selectionOptionListeners.addListener(listener);
    }

    public void storeSelectionOptionListener(final ValueListener listener)
    {
        selectionOptionListeners.removeListener(listener);
    }

    public ModelHandle getSelectedModel()
    {
        return selectedModel;
    }

    public LaneContext getSelectedLane()
    {
        return selectedLane;
    }

    /* Actions (ids 2610 to 2614, 6829, 11086, 11087, 13874, 16220) */

    public void runAction2610()
    {
        // Each numbered action throws at once, before anything is changed.
        throw notInBuild("action 2610");
    }

    public void runAction2611()
    {
        throw notInBuild("action 2611");
    }

    public void runAction2612()
    {
        throw notInBuild("action 2612");
    }

    public void runAction2613()
    {
        throw notInBuild("action 2613");
    }

    public void runAction2614()
    {
        throw notInBuild("action 2614");
    }

    public void fadeClipsInSelectedTimeRange()
    {
        throw notInBuild("fade_clips_in_selected_time_range");
    }

    public Object hitTest(final double x, final double y, final boolean inside, final EventTarget event, final int flags,
        final boolean exact)
    {
        // This variant always throws; the AutomationLane2 variant below is the one that finds a
        // point.
        throw notInBuild("hit test 11086");
    }

    /**
     * The point of the automation lane nearest to time x (of several at that time, the one whose
     * value is nearest to y), as a hit of the part flags; null when the lane has no points or,
     * with inside, when x lies outside its first to last point.
     */
    public Object hitTest(final double x, final double y, final boolean inside, final AutomationLane2 lane,
        final HitTarget target, final HitSource source, final int flags)
    {
        if (!lane.hasPoints() || inside && (x < lane.firstEvent().getPosition() || x > lane.lastEvent().getPosition()))
            return null;
        AutomationPoint nearest = null;
        // Keeps the point nearest in time, and a point at the same time replaces it only if its
        // value is nearer to y. With points (1.0, 0.2), (2.0, 0.5) and (2.0, 0.9) and x 2.1, y
        // 0.8, the point at 2.0 beats 1.0, then (2.0, 0.9) beats (2.0, 0.5) because 0.1 < 0.3. At
        // equal distance from different times, the earlier point in iteration order stays.
        for (final AutomationPoint point : lane.points())
            if (nearest == null || Math.abs(point.getPosition() - x) < Math.abs(nearest.getPosition() - x)
                || point.getPosition() == nearest.getPosition()
                    && Math.abs(point.getValue() - y) < Math.abs(nearest.getValue() - y))
                nearest = point;
        // The hit is made for the lane's nearest HitContext ancestor, with the caller's target,
        // source and flags.
        return nearest.createHit((HitContext) lane.findAncestor(HitContext.class), target, source, flags, null);
    }

    public Object hitTest(final double x, final double y, final boolean inside, final LaneRef lane)
    {
        throw notInBuild("hit test 13874");
    }

    /**
     * Erases the automation of an automation lane between the two times, in one undo step: the
     * points between them go, and points at both times keep the curve's values there. Other lanes
     * need the arranger's clip model.
     */
    public void eraseClipTimeRange(final double fromTime, final double toTime, final ModelRef lane)
    {
        // Any lane that is not an AutomationLane2 throws before an undo step is opened.
        if (!(lane instanceof AutomationLane2 automationLane))
            throw notInBuild("erase_clip_time_range");
        // Opened before the edit, with no source bindings, so the whole erase undoes as one step.
        automationLane.beginUndoStep("Erase Time Range", new SourceBinding[0]);
        try
        {
            automationLane.insertRegion(fromTime, toTime, false, false, automationLane.getTrack());
        }
        finally
        {
            // Placed in finally, so the step is closed even when insertRegion throws.
            automationLane.endUndoStep();
        }
    }

    private static UnsupportedOperationException notInBuild(final String action)
    {
        // Returned rather than thrown, so callers write throw notInBuild(...), which also ends a
        // method that returns a value without a return statement; the message adds the action name
        // to a fixed reason.
        return new UnsupportedOperationException(action + " needs the arranger's clip and lane model");
    }

    /** The tool settings of the selection: a model object of ParameterKind.DEFAULT's class. */
    static final class ToolSettings extends ModelNode implements ParameterBinding
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            // Ties every ToolSettings to the shared ParameterKind.DEFAULT descriptor.
            return ParameterKind.DEFAULT;
        }

        /** The tool settings show no single parameter. */
        @Override
        public ModelElement getParameter()
        {
            return null;
        }
    }
}
