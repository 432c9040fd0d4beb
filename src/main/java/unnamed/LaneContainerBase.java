package unnamed;

import com.drarovan.flt.document.core.iface.Parameter;
import com.drarovan.flt.document.core.master.Clip;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.Track;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.TreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Keeps the automation lanes and the clip lanes of a track, in order, and takes edits of their
 * automation (see AutomationLaneOwner).
 */
public abstract class LaneContainerBase extends ModelRef implements TreeNode
{
    /** An editor that edits of lanes are made in: its grid, and the selection they put what they made in. */
    public interface Element
    {
        LaneSelection getSelection();

        EditGrid getGrid();
    }

    private final List<AutomationLane> lanes = new ArrayList<>();
    private final List<ClipLane> clipLanes = new ArrayList<>();

    /** Starts with no lanes. */
    protected void initContainer()
    {
        lanes.clear();
        clipLanes.clear();
    }

    /** Takes the lanes in the order the subclass streams them. */
    protected void refreshLanes()
    {
        lanes.clear();
        streamLanes().forEach(lane -> lanes.add((AutomationLane) lane));
    }

    /** The automation lanes, in order. */
    public abstract Stream streamLanes();

    public abstract Stream streamClipLanes();

    /** The automation lane of the parameter, or null. */
    public abstract AutomationLane findLane(Parameter p);

    /** Makes the lane of p (see AutomationLaneOwner.createLane). */
    protected abstract AutomationLane createLane(Clip p, boolean aBObject, boolean showLane, boolean selectLane);

    protected abstract void deleteAutomationForSelector(ButtonRef button);

    protected abstract void insertArrangementPoint(Clip p, double time, double value, double curve, boolean withCurve,
        boolean selected, InterpolationMode mode, Element grid);

    protected abstract void insertArrangementCurvePoint(Clip p, double time, double value, double curve, InterpolationMode mode, Element grid);

    protected abstract void insertArrangementEvents(Clip p, double[] times, double[] values, double[] curves, boolean makeSelected,
        InterpolationMode mode, boolean clearOthers, boolean clearNeighbors, Element grid);

    protected abstract void insertArrangementEventsDeferred(Clip p, double[] times, double[] values, double[] curves, boolean selected,
        InterpolationMode mode, boolean clear, Element grid);

    protected abstract void insertArrangementPointEvents(Clip p, double[] times, double[] values, InterpolationMode mode, double[] curves,
        boolean selected, EventTarget ghostPoint, int index, Element m);

    protected abstract void insertPointEventsDeferred(Clip p, double[] times, double[] values, InterpolationMode mode, double[] curves,
        boolean newContent, EventTarget ghostPoint, int preferredLaneIndex, Element grid);

    protected abstract void insertSlotPointEvents(int index, Clip p, double[] times, double[] values, InterpolationMode mode, double[] curves,
        boolean selected, EventTarget ghostPoint, int preferredLaneIndex, TrackContext context);

    protected abstract void insertSlotPointEventsDeferred(int clipIndex, Clip p, double[] times, double[] values, InterpolationMode mode,
        double[] curves, boolean newContent, EventTarget ghostPoint, int preferredLaneIndex, TrackContext context);

    protected abstract void insertAutomationClip(Clip p, double start, double length, Element m);

    protected abstract void insertLaunchedClipEvents(Clip p, ParameterEvent event, Element m);

    protected abstract void insertLaunchedClipEventsDeferred(Clip p, ParameterEvent event, Element m);

    protected abstract void createAutomationClip(int type, Clip p, double measureTime);

    protected abstract void scheduleAutomationClips(double start, double length, boolean createmMixerIfOpenButMissing, Element m);

    protected abstract void insertAutomationClips(double start, double length, Element m);

    protected abstract void insertLauncherAutomationEvents(Clip p, int slotIndex, double[] times, double[] values, InterpolationMode mode,
        double[] curves, boolean clearLane, Element m);

    /** Inserts points at once (see insertArrangementEvents). */
    protected void requestArrangementEvents(final Clip p, final double[] times, final double[] values, final double[] curves,
        final boolean selected, final InterpolationMode mode, final boolean clearOthers, final boolean clearNeighbors, final Element grid)
    {
        insertArrangementEvents(p, times, values, curves, selected, mode, clearOthers, clearNeighbors, grid);
    }

    /** Inserts points when the document flushes its pending edits (see insertArrangementEventsDeferred). */
    protected void queueArrangementEvents(final Clip p, final double[] times, final double[] values, final double[] curves,
        final boolean selected, final InterpolationMode mode, final boolean clear, final Element grid)
    {
        insertArrangementEventsDeferred(p, times, values, curves, selected, mode, clear, grid);
    }

    /** The lane of p, made (shown and selected as asked) when missing. */
    public AutomationLane addLane(final Parameter p, final boolean aBObject, final boolean showLane, final boolean selectLane)
    {
        return createLane((Clip) p, aBObject, showLane, selectLane);
    }

    /** Makes sure p has a lane, shown and selected as asked where it is made. */
    protected void prepareLane(final Parameter p, final boolean showLane, final boolean selectLane)
    {
        if (findLane(p) == null)
        {
            addLane(p, false, showLane, selectLane);
        }
    }

    /** The track the container is under (its lanes' AutomationSet). */
    public Track getTrack()
    {
        return ancestor(Track.class);
    }

    /** The document the track is in. */
    public abstract Document getClipHost();

    /** The node an edit of the lanes touches: this one. */
    public Object getNode()
    {
        return this;
    }

    /** The automation lanes, in order; the list changes with them. */
    public List<AutomationLane> getLanes()
    {
        return lanes;
    }

    public int getLaneCount()
    {
        return lanes.size();
    }

    public int indexOf(final Orderable lane)
    {
        return lanes.indexOf(lane);
    }

    /** Tells that the lanes changed: a hook, since nothing in the build listens to them. */
    protected void notifyLanesChanged()
    {
    }

    /** Puts the lane at index and under this container. */
    public void insertLane(final CurveView lane, final int index)
    {
        lanes.add(index, (AutomationLane) lane);
        ((ModelObject) lane).setParent("lanes", this);
    }

    /** Takes the automation or clip lane out; isABParam also takes it from under this container. */
    public void removeLane(final CurveView lane, final boolean isABParam)
    {
        if (lanes.remove(lane) || clipLanes.remove(lane))
        {
            if (isABParam && lane instanceof final ModelObject object && object.getParent() == this)
            {
                object.setParent(null, null);
            }
        }
    }

    public void moveLane(final CurveView lane, final int newIndex)
    {
        moveLaneWithState(lane, newIndex, true);
    }

    /** Moves the lane to newIndex, as an undo step when undo. */
    protected void moveLaneWithState(final CurveView view, final int newIndex, final boolean undo)
    {
        move(lanes, (AutomationLane) view, newIndex, undo, "Move Automation Lane");
    }

    protected void clearLanes()
    {
        lanes.clear();
    }

    /** The clip lanes, in order; the list changes with them. */
    public List<ClipLane> getClipTargets()
    {
        return clipLanes;
    }

    public int getClipLaneCount()
    {
        return clipLanes.size();
    }

    public ClipLane getClipLaneAt(final int index)
    {
        return clipLanes.get(index);
    }

    public void addClipLane(final ClipLane lane)
    {
        clipLanes.add(lane);
    }

    public void moveClip(final ClipLane lane, final int newIndex)
    {
        moveClipWithState(lane, newIndex, true);
    }

    protected void moveClipWithState(final ClipLane lane, final int newIndex, final boolean undo)
    {
        move(clipLanes, lane, newIndex, undo, "Move Clip Lane");
    }

    protected void clearClips()
    {
        clipLanes.clear();
    }

    private <T> void move(final List<T> list, final T lane, final int newIndex, final boolean undo, final String label)
    {
        final Runnable move = () -> {
            list.remove(lane);
            list.add(Math.min(newIndex, list.size()), lane);
        };
        if (undo)
        {
            Document.performAction(this, label, move);
        }
        else
        {
            move.run();
        }
    }

    /** Runs change when the document flushes its pending edits, or now without a document. */
    protected void scheduleUpdate(final Runnable change)
    {
        final Document document = getClipHost();
        if (document != null)
        {
            document.schedule(change);
        }
        else
        {
            change.run();
        }
    }

    /** Runs change as one undo step labelled as action says. */
    protected void performUndoable(final UndoAction action, final Runnable change)
    {
        Document.performAction(this, action.label(), change);
    }

    protected String getInsertEventsName()
    {
        return "Insert Automation Events";
    }

    protected String getInsertSlotEventsName()
    {
        return "Insert Launcher Automation Events";
    }
}
