/*
 * Models one parameter's automation lane on a track: it keeps the lane's arranger clips in a
 * time-sorted list, its launcher slots, a drag preview list and per-group layout settings, while
 * the points themselves live in AutomationLane2. Arranger code edits the lane through the inner
 * Clips view: insertClip and trimRange rebuild the clip list through setClips, which sorts it and
 * records an undo entry before restoreClips swaps the children in. Drag feedback goes through add
 * and remove, which only touch the preview list that getSelectedClips returns. The
 * automatable-model getters look up the parameter by target id in the lane's document on every
 * call, so they return null until the lane is in a document holding that id.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.ParameterId;
import com.drarovan.flt.document.core.master.AutomationSet;
import com.drarovan.flt.document.core.master.Clip;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A track's automation lane of one parameter, named by the parameter's id: its points (see
 * AutomationLane2), and whether the lane is shown. As an automatable model it answers for its
 * parameter, once the parameter is in the lane's document.
 */
public class AutomationLane extends AutomationLane2 implements LaneRef, LaneTarget, ClipLaneRef, LaneSelector, Orderable,
        com.drarovan.ramona.core.Selectable
{
    /**
     * Its two child-list contexts give the launcher slot cells and the arranger clips as the
     * lane's children, in that order.
     */
    static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("AutomationLane", 33) {
        {
            addContext(new ChildListContext(node -> ((AutomationLane) node).slots.getCells()));
            addContext(new ChildListContext(node -> ((AutomationLane) node).arrangerClips));
        }
    };

    /** The lane's launcher slots, one a scene of its document: they hold the lane's launcher clips. */
    private final LauncherSlots slots = new LauncherSlots();

    public LauncherSlots getSlots()
    {
        return slots;
    }

    private final int targetId;
    private final boolean shown;

    /**
     * Protected, so lanes come from create or find; the slots are parented under "slots" here, so
     * they belong to this lane from construction on.
     */
    protected AutomationLane(final int targetId, final boolean shown)
    {
        this.targetId = targetId;
        this.shown = shown;
        slots.setParent("slots", this);
    }

    /** The lane of lanes for the parameter, else a new one shown, which owner adopts and lanes gets. */
    public static AutomationLane find(final ModelRef owner, final List<AutomationLane> lanes, final ParameterId parameter)
    {
        // A linear search by id; the first match wins, so a list holding two lanes with the same
        // id returns the earlier one.
        for (final AutomationLane lane : lanes)
            if (lane.getTargetId() == parameter.id())
                return lane;
        // With no match, the new lane is shown, added to the caller's list and adopted by owner
        // under "lanes", so both the list and the document tree hold it.
        final AutomationLane lane = create(parameter.id(), true);
        lanes.add(lane);
        Document.adopt(owner, "lanes", lane);
        return lane;
    }

    /** A new lane for the parameter with the id; show makes it a lane shown under its track. */
    public static AutomationLane create(final int targetId, final boolean show)
    {
        return new AutomationLane(targetId, show);
    }

    /**
     * The undo property of the arranger clips. Reading takes an immutable copy, so a recorded
     * state cannot change later. Writing goes through restoreClips, not setClips, so restoring a
     * state records nothing new.
     */
    static final PropertyDescriptor CLIPS = new PropertyDescriptor("clips",
        o -> List.copyOf(((AutomationLane) o).arrangerClips), (o, v) -> ((AutomationLane) o).restoreClips((List<?>) v));

    /**
     * The single Clips view of this lane, handed out by both getClips and getArrangerLane.
     */
    private final Clips clips = new Clips();
    /** The lane's automation clips in the arranger, in time order. */
    private final List<ParameterEvent> arrangerClips = new ArrayList<>();
    /** The lane's clips as a drag running now would leave them, or none. */
    private List<ParameterEvent> preview = List.of();

    /** The lane's layout state in each layout group. */
    private final Map<GroupKey, GroupSetting> groupSettings = new HashMap<>();

    /** The lane's clips in the arranger, and its points. */
    public Clips getClips()
    {
        return clips;
    }

    /**
     * Puts an automation clip from start lasting duration beats on the lane, in time order and
     * recorded for undo, and hands it to created when one is given.
     */
    public AutomationClipEvent createClip(final double start, final double duration, final Consumer<AutomationClipEvent> created)
    {
        // The clip passes through Clips.insertClip, which sorts it in, records undo and registers
        // it with the document, before created sees it.
        final AutomationClipEvent clip = new AutomationClipEvent(start, duration);
        clips.insertClip(clip);
        if (created != null)
            created.accept(clip);
        return clip;
    }

    /** An automation clip from start lasting beats, put on the lane as createClip does. */
    public AutomationClipEvent createClip(final int beats, final double start)
    {
        // beats becomes the duration and start the start; created is null, so no callback runs.
        return createClip(start, beats, null);
    }

    /** Puts the lane's clips to newClips, in time order, recorded for undo when record. */
    private void setClips(final List<ParameterEvent> newClips, final boolean record)
    {
        // Copies newClips, so the caller's list is neither sorted nor kept; List.sort is stable,
        // so clips at equal times keep their input order.
        final List<ParameterEvent> changed = new ArrayList<>(newClips);
        changed.sort(Comparator.comparingDouble(ParameterEvent::time));
        // The sorted list is recorded as an immutable copy before the children change.
        if (record)
            recordChange(CLIPS, this, List.copyOf(changed));
        restoreClips(changed);
    }

    private void restoreClips(final List<?> newClips)
    {
        // Shared by setClips and the CLIPS undo setter, so an edit and its undo rebuild
        // arrangerClips the same way; the wildcard type lets the setter pass its stored value
        // straight in.
        com.drarovan.flt.document.core.master.Document.restoreChildren(this, "clips", arrangerClips, newClips);
    }

    /** Shows the clips as a drag would leave them (empty: no drag runs). */
    void setPreview(final List<ParameterEvent> preview)
    {
        // An immutable copy, so later changes to the caller's list never reach the preview; add
        // and remove build a new list each time for that reason.
        this.preview = List.copyOf(preview);
    }

    /**
     * Whether the lane's automation follows the clips of its track in the arranger (arranger), else
     * in the launcher: moved or stretched clips take the points under them along. A lane always does.
     */
    public boolean followsClip(final boolean arranger)
    {
        return true;
    }

    /** The clips of an automation lane in the arranger, and the lane's points. */
    public final class Clips implements ClipLane, ArrangerLane
    {
        /**
         * These overrides forward to the outer lane, so the Clips view and the lane report the
         * same clip, automation set, owner and parent.
         */
        @Override
        public Clip getClip()
        {
            return AutomationLane.this.getClip();
        }

        @Override
        public ArrangerLane getArrangerLane()
        {
            return this;
        }

        @Override
        public LauncherLane getLauncherLane()
        {
            return slots;
        }

        @Override
        public AutomationSet getAutomationSet()
        {
            return AutomationLane.this.getAutomationSet();
        }

        @Override
        public void setParent(final LaneParent parent)
        {
            AutomationLane.this.setParent(parent);
        }

        @Override
        public Object getContentNode()
        {
            return AutomationLane.this;
        }

        /**
         * Finds the clip covering time through getItemAt's half-open test on each clip's span.
         */
        @Override
        public PointItem getClipAt(final double time)
        {
            return getItemAt(time);
        }

        @Override
        public PointItem getClipAfter(final double time)
        {
            return itemAfter(time);
        }

        /**
         * Only makes the clip; it is not on the lane until addClip or insertClip puts it there.
         */
        @Override
        public EventTarget createClip(final double start, final double length)
        {
            return new AutomationClipEvent(start, length);
        }

        /**
         * Unlike insertClip, this records no undo and registers nothing with the document, though
         * setClips still sorts the list.
         */
        @Override
        public void addClip(final Object clip)
        {
            final List<ParameterEvent> changed = new ArrayList<>(arrangerClips);
            changed.add((ParameterEvent) clip);
            setClips(changed, false);
        }

        /**
         * Recorded for undo. The clip is registered with the ancestor Document only after it is in
         * the list, and not at all when the lane is outside a document.
         */
        @Override
        public void insertClip(final EventTarget clip)
        {
            final List<ParameterEvent> changed = new ArrayList<>(arrangerClips);
            changed.add((ParameterEvent) clip);
            setClips(changed, true);
            final com.drarovan.flt.document.core.master.Document document = ancestor(com.drarovan.flt.document.core.master.Document.class);
            if (document != null)
                document.register((ParameterEvent) clip);
        }

        /** A clip within start to end, or any reaching into it with REMOVE, is taken off; others are cut at the edge they cross. */
        @Override
        public void trimRange(final double start, final double end, final ClearPolicy policy, final LaneContainerBase.Element editor)
        {
            // Rebuilds the clip list, keeping, cutting, splitting or dropping each clip; the
            // result replaces the old list in a single recorded setClips call.
            final List<ParameterEvent> kept = new ArrayList<>();
            for (final ParameterEvent clip : arrangerClips)
            {
                // With no overlap (spans are half-open), the clip is kept as it is: a clip from 2
                // to 4 against the range 4 to 6 is untouched.
                if (clip.time() >= end || clip.getEnd() <= start)
                    kept.add(clip);
                else if (policy == ClearPolicy.TRIM && clip.time() < start)
                {
                    // The clip starts before the range, so its head is kept by ending it at start:
                    // a clip from 1 to 8 against the range 3 to 5 becomes 1 to 3.
                    final double clipEnd = clip.getEnd();
                    clip.setEnd(start);
                    kept.add(clip);
                    // When the clip also reaches past end, a new clip covers the tail, here 5 to 8
                    // (length 8 - 5 = 3). It is registered with the document right away.
                    if (clipEnd > end)
                    {
                        final AutomationClipEvent tail = new AutomationClipEvent(end, clipEnd - end);
                        kept.add(tail);
                        final com.drarovan.flt.document.core.master.Document document = ancestor(com.drarovan.flt.document.core.master.Document.class);
                        if (document != null)
                            document.register(tail);
                    }
                }
                else if (policy == ClearPolicy.TRIM && clip.getEnd() > end)
                {
                    // The clip starts inside the range and ends past it. The end is saved before
                    // the move and set again afterwards, so only the start changes: a clip from 4
                    // to 9 against the range 3 to 6 becomes 6 to 9.
                    final double clipEnd = clip.getEnd();
                    clip.setPosition(end, true, null);
                    clip.setEnd(clipEnd);
                    kept.add(clip);
                }
            }
            // Clips lying wholly inside the range, and every overlapping clip under any policy but
            // TRIM, reach no branch above, so they are left out of kept and dropped here.
            setClips(kept, true);
        }

        @Override
        public void freeRange(final double start, final double end, final EditContext context)
        {
            // Frees the range by removing every overlapping clip, never cutting one.
            trimRange(start, end, ClearPolicy.REMOVE, null);
        }

        @Override
        public void clearRange(final double start, final double end, final EditContext context)
        {
            // Removes points, not clips; the points between start and end are taken into a list
            // first, so removing them does not disturb the iteration.
            for (final Object point : eventsBetween(start, end).toList())
                removeEvent((PointItem) point, true);
        }

        @Override
        public void applyRange(final TimeRange range)
        {
            AutomationLane.this.applyRange(range);
        }

        @Override
        public void insertEvents(final ParameterEvent event, final LaneContainerBase.Element editor)
        {
            // The event is inserted as a clip, with undo and document registration as in
            // insertClip.
            insertClip(event);
        }

        @Override
        public LaneHolder getOwner()
        {
            return AutomationLane.this.getOwner();
        }

        public PointContainer getPoints()
        {
            return AutomationLane.this;
        }

        /** The track of the lane. */
        @Override
        public com.drarovan.flt.document.core.master.TrackModel getTrackLane()
        {
            return ancestor(SelectionItem.class);
        }

        @Override
        public AutomationClipEvent getClip(final int index)
        {
            // Casts to AutomationClipEvent, so the index must name such a clip, while addClip
            // accepts any ParameterEvent.
            return (AutomationClipEvent) arrangerClips.get(index);
        }

        @Override
        public List<ParameterEvent> getClips()
        {
            // A read-only view of the live list, so it shows later changes.
            return Collections.unmodifiableList(arrangerClips);
        }

        @Override
        public List<ParameterEvent> getSelectedClips()
        {
            // The selected clips are the drag preview list, which add and remove maintain.
            return preview;
        }

        @Override
        public PointItem itemAfter(final double position)
        {
            // Returns the first clip starting strictly after position; this relies on
            // arrangerClips staying sorted by time.
            for (final ParameterEvent clip : arrangerClips)
                if (clip.time() > position)
                    return clip;
            return null;
        }

        @Override
        public PointItem itemAtOrBefore(final double position)
        {
            // Keeps the last clip starting at or before position: with clips at 0, 4 and 8 and
            // position 5, it returns the clip at 4.
            PointItem found = null;
            for (final ParameterEvent clip : arrangerClips)
                if (clip.time() <= position)
                    found = clip;
            return found;
        }

        @Override
        public void add(final LaneEntry entry)
        {
            // Changes the preview only; arrangerClips and undo are untouched.
            final List<ParameterEvent> shown = new ArrayList<>(preview);
            shown.add((ParameterEvent) entry);
            setPreview(shown);
        }

        @Override
        public void remove(final LaneEntry entry, final boolean notify)
        {
            final List<ParameterEvent> shown = new ArrayList<>(preview);
            shown.remove(entry);
            setPreview(shown);
        }

        @Override
        public PointItem getItemAt(final double position)
        {
            // Half-open test: a clip from 2 to 4 covers 2 and 3.9 but not 4, so at a shared edge
            // the later clip is the one found.
            for (final ParameterEvent clip : arrangerClips)
                if (clip.time() <= position && position < clip.getEnd())
                    return clip;
            return null;
        }
    }

    /** The lane's points from the clip's start to its end, in time order. */
    public List<AutomationPoint> pointsOf(final ParameterEvent clip)
    {
        // Filters all the lane's points by the clip's half-open span; the result keeps the order
        // of points().
        return points().stream().filter(point -> clip.time() <= point.getTime() && point.getTime() < clip.getEnd()).toList();
    }

    /** Takes the point off the lane for good. */
    public void remove(final PointItem point)
    {
        removeEvent(point, true);
    }

    /** The lane's timeline of automation clips: the lane itself. */
    public AutomationLane getTimeline()
    {
        return this;
    }

    @Override
    public LaneHolder getOwner()
    {
        // The nearest LaneHolder ancestor, which the Clips view also reports as its owner.
        return ancestor(LaneHolder.class);
    }

    /** What the lane automates: what its points are bound to, else the model object of its target id in the lane's document. */
    @Override
    public Clip getClip()
    {
        // A bound clip wins. Otherwise every call builds a new Clip around the node with the
        // target id, or gives null when the lane is outside a document or the id names no
        // ModelRef.
        if (getBoundClip() != null)
            return getBoundClip();
        final DocumentTree document = getDocument();
        return document != null && document.nodeById(targetId) instanceof final ModelRef target ? new Clip(target) : null;
    }

    @Override
    public Object getTarget()
    {
        return getClip();
    }

    @Override
    public Clips getArrangerLane()
    {
        return clips;
    }

    @Override
    public LauncherSlots getLauncherLane()
    {
        return slots;
    }

    @Override
    public AutomationSet getAutomationSet()
    {
        return ancestor(AutomationSet.class);
    }

    @Override
    public void setParent(final LaneParent parent)
    {
        // A null parent detaches the lane with no name; any other parent takes it under "lanes",
        // and must be a Controller for the cast.
        setParent(parent == null ? null : "lanes", (Controller) parent);
    }

    @Override
    public Object getContentNode()
    {
        return this;
    }

    /** The track of the lane. */
    @Override
    public com.drarovan.flt.document.core.master.TrackModel getTrackLane()
    {
        return ancestor(SelectionItem.class);
    }

    public GroupSetting getGroupSetting(final GroupKey key)
    {
        // An empty setting is created the first time a key is asked for, so the map keeps one
        // entry per distinct key.
        return groupSettings.computeIfAbsent(key, k -> new GroupSetting());
    }

    public int getTargetId()
    {
        return targetId;
    }

    public boolean isShown()
    {
        return shown;
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    /** The lane's parameter, when it is in the lane's document and is an automatable model. */
    private Automatable2 parameter()
    {
        final DocumentTree document = getDocument();
        // Looked up anew on each call, never cached, so it follows the document as nodes come and
        // go.
        return document != null && document.nodeById(targetId) instanceof final Automatable2 parameter ? parameter : null;
    }

    /**
     * Each getter forwards to the parameter and returns null whenever parameter() finds none.
     */
    @Override public BaseDescriptor getBaseDescriptor() { final Automatable2 p = parameter(); return p == null ? null : p.getBaseDescriptor(); }
    @Override public ChannelRef getChannelRef() { final Automatable2 p = parameter(); return p == null ? null : p.getChannelRef(); }
    @Override public ValueDescriptor2 getNodeDescriptor() { final Automatable2 p = parameter(); return p == null ? null : p.getNodeDescriptor(); }
    @Override public AbstractModel getAbstractNode() { final Automatable2 p = parameter(); return p == null ? null : p.getAbstractNode(); }
    @Override public DisplayElementPanelItemWidget getPanelItemDisplay() { final Automatable2 p = parameter(); return p == null ? null : p.getPanelItemDisplay(); }
    @Override public ModelNode getModelNode() { final Automatable2 p = parameter(); return p == null ? null : p.getModelNode(); }
    @Override public ModelDescriptor getParameterInfo() { final Automatable2 p = parameter(); return p == null ? null : p.getParameterInfo(); }
    @Override public BaseObject getAutomatableObject() { final Automatable2 p = parameter(); return p == null ? null : p.getAutomatableObject(); }
    @Override public ParameterDisplay getParameterDisplay() { final Automatable2 p = parameter(); return p == null ? null : p.getParameterDisplay(); }
    @Override public ContextProvider getContextProvider() { final Automatable2 p = parameter(); return p == null ? null : p.getContextProvider(); }
    @Override public ModelObject getModelObject() { final Automatable2 p = parameter(); return p == null ? null : p.getModelObject(); }
    @Override public ObjectDescriptor getObjectDescriptor() { final Automatable2 p = parameter(); return p == null ? null : p.getObjectDescriptor(); }
}
