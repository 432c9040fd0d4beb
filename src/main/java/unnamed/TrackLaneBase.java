/*
 * Keeps a track lane's automation points in a list ordered by position and makes every change to
 * it undoable. Each change builds the resulting list on a copy and passes it to recordChange under
 * the POINTS descriptor. It then changes the live list, sets or clears the points' parent and
 * recomputes the extent from the last point. All lookups by time go through indexForPosition, and
 * undo steps nest on a stack that beginUndoStep and endUndoStep must keep paired.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.SourceBinding;
import com.drarovan.ramona.core.Transaction;

/**
 * A lane of a track: its automation points in time order (points at one time keep the order they
 * were put in). Inserting and removing points is recorded for undo as a change of the point list;
 * a point in the lane has the lane as parent.
 */
public abstract class TrackLaneBase extends ModelRef implements LaneGroup
{
    /**
     * The getter snapshots the list and the setter applies a snapshot through restorePoints, so
     * recorded values are immutable and restoring one also resets each point's parent.
     */
    static final PropertyDescriptor POINTS = new PropertyDescriptor("points",
        o -> List.copyOf(((TrackLaneBase) o).points), (o, v) -> ((TrackLaneBase) o).restorePoints((List<?>) v));

    private final List<AutomationPoint> points = new ArrayList<>();
    /**
     * Open undo steps, innermost on top.
     */
    private final Deque<Transaction> undoSteps = new ArrayDeque<>();
    protected TimeBase timeBase = TimeBase.BEATS;
    /** How far the lane reaches, in its time base. */
    protected double extent;
    /**
     * Set only through setOrigin and returned by startPosition; it starts at 0.
     */
    private double origin;

    protected void setTimeBase(final TimeBase timeBase)
    {
        this.timeBase = timeBase;
    }

    /** Recomputes how far the lane reaches: to its last point. */
    protected void updateTiming()
    {
        // E.g. points at 1, 4 and 6 give 6; setExtent can override this until the next recompute.
        extent = points.isEmpty() ? 0.0 : points.getLast().getPosition();
    }

    public boolean isAutomation()
    {
        return false;
    }

    public boolean usesRamps()
    {
        return false;
    }

    /* Points */

    /** The points in time order (a view: it follows the lane). */
    public List<AutomationPoint> points()
    {
        return Collections.unmodifiableList(points);
    }

    public AutomationPoint getPoint(final int index)
    {
        return points.get(index);
    }

    public int pointCount()
    {
        return points.size();
    }

    /** Same as pointCount. */
    public int size()
    {
        return pointCount();
    }

    public boolean hasPoints()
    {
        return !points.isEmpty();
    }

    /**
     * The index a point at position goes in at: before the points already at position with
     * beforeEqual, else after them.
     */
    public int indexForPosition(final double position, final boolean beforeEqual)
    {
        // By the contract above, with points at 1, 2, 2 and 3 and position 2, beforeEqual gives 1
        // and otherwise 3; a position between points, such as 2.5, gives 3 either way.
        final int found = EnvelopeMath.indexOf(points, position, beforeEqual);
        // A miss comes back negative and is turned into the index where the position would go.
        if (found < 0)
            return EnvelopeMath.insertionPoint(found);
        return beforeEqual ? found : found + 1;
    }

    /** Puts point into the lane at index (the caller keeps the time order). */
    public void insertAt(final PointItem point, final int index)
    {
        // The recorded value is built from the list before it changes, so this call must come
        // before points.add; a PointItem that is not an AutomationPoint fails the cast.
        recordChange(POINTS, this, changedPoints(list -> list.add(index, (AutomationPoint) point)));
        points.add(index, (AutomationPoint) point);
        point.setParent(POINTS, this);
        updateTiming();
    }

    /**
     * Takes event out of the lane: forGood also ends the point's link to another point, else it is
     * taken out to be put in again.
     */
    public void removeEvent(final PointItem event, final boolean forGood)
    {
        final int index = points.indexOf(event);
        // A point not in the lane is ignored, and nothing is recorded.
        if (index < 0)
            return;
        recordChange(POINTS, this, changedPoints(list -> list.remove(index)));
        points.remove(index);
        // The parent is cleared even when the point will be put back, because insertAt sets it
        // again.
        event.setParent(null, null);
        if (forGood && event instanceof AutomationPoint point)
            point.detach();
        updateTiming();
    }

    /** Removes the points from index first to index last, both included. */
    public void removeRange(final int first, final int last)
    {
        // Copies the range first, because removeEvent changes points and that would break a live
        // subList; each point is recorded as its own change, and first equal to last + 1 removes
        // nothing.
        for (final AutomationPoint point : List.copyOf(points.subList(first, last + 1)))
            removeEvent(point, true);
    }

    /** Replaces all points of the lane by those of eventList (in time order). */
    protected void setEvents(final Collection eventList)
    {
        final List<AutomationPoint> newPoints = new ArrayList<>();
        for (final Object event : eventList)
            newPoints.add((AutomationPoint) event);
        // Records the whole new list before restorePoints applies it.
        recordChange(POINTS, this, List.copyOf(newPoints));
        restorePoints(newPoints);
    }

    private void restorePoints(final List<?> newPoints)
    {
        // Clears the parent only of points that leave the lane; every point of the new list then
        // gets this lane as parent, whether or not it was already here.
        for (final AutomationPoint point : points)
            if (!newPoints.contains(point))
                point.setParent(null, null);
        points.clear();
        for (final Object point : newPoints)
        {
            points.add((AutomationPoint) point);
            ((AutomationPoint) point).setParent(POINTS, this);
        }
        updateTiming();
    }

    private List<AutomationPoint> changedPoints(final Consumer<List<AutomationPoint>> change)
    {
        // Works on a copy so the live list stays unchanged until the caller changes it, and
        // returns an immutable snapshot for recording.
        final List<AutomationPoint> copy = new ArrayList<>(points);
        change.accept(copy);
        return List.copyOf(copy);
    }

    public int indexOf(final LaneItem item)
    {
        return points.indexOf(item);
    }

    /** The index of the point in this lane, or -1. */
    public int indexOfPoint(final AutomationPointView point)
    {
        return points.indexOf(point);
    }

    public boolean isOrdered()
    {
        // Non-decreasing positions count as ordered, so equal neighbours and lists of zero or one
        // point pass.
        for (int i = 1; i < points.size(); i++)
            if (points.get(i - 1).getPosition() > points.get(i).getPosition())
                return false;
        return true;
    }

    /** Sorts the points by time; points at one time keep their order. */
    protected void normalize()
    {
        // An ordered lane records nothing.
        if (isOrdered())
            return;
        final List<AutomationPoint> sorted = new ArrayList<>(points);
        // List.sort is stable, so points at one position keep their relative order: A and B both
        // at 2 stay A before B.
        sorted.sort(Comparator.comparingDouble(AutomationPoint::getPosition));
        recordChange(POINTS, this, List.copyOf(sorted));
        // Parents are left alone, since the same points stay in the lane.
        points.clear();
        points.addAll(sorted);
        updateTiming();
    }

    /* Lookups by time */

    /** The first point at exactly position, or null. */
    public AutomationPoint eventAt(final double position)
    {
        // With beforeEqual true, a hit is the first point at position; a miss is negative and
        // yields null.
        final int index = EnvelopeMath.indexOf(points, position, true);
        return index >= 0 ? points.get(index) : null;
    }

    /** The last point at or before position, or null. */
    public AutomationPoint eventAtOrBefore(final double position)
    {
        // One before the slot after all points at position: with points at 1, 2, 2 and 3, position
        // 2 gives index 2, the second point at 2.
        final int index = indexForPosition(position, false) - 1;
        return index >= 0 ? points.get(index) : null;
    }

    /** The last point before position, or null. */
    public AutomationPoint eventBefore(final double position)
    {
        // The slot before all points at position, minus one: position 2 gives index 0, the point
        // at 1.
        final int index = indexForPosition(position, true) - 1;
        return index >= 0 ? points.get(index) : null;
    }

    /** The first point at or after position, or null. */
    public AutomationPoint eventAtOrAfter(final double position)
    {
        // For 2.5 the slot is 3, the point at 3; past the last point the slot equals the size and
        // yields null.
        final int index = indexForPosition(position, true);
        return index < points.size() ? points.get(index) : null;
    }

    /** The first point after position, or null. */
    public AutomationPoint eventAfter(final double position)
    {
        final int index = indexForPosition(position, false);
        return index < points.size() ? points.get(index) : null;
    }

    public AutomationPoint firstEvent()
    {
        return points.isEmpty() ? null : points.getFirst();
    }

    public AutomationPoint lastEvent()
    {
        return points.isEmpty() ? null : points.getLast();
    }

    /** The points at or after position, in a new list. */
    public List eventsFrom(final double position)
    {
        // A copy, so later changes to the lane do not show in it.
        return new ArrayList<>(points.subList(indexForPosition(position, true), points.size()));
    }

    /** The points from position to position + length, both ends included, in a new list. */
    public List eventsInRange(final double position, final double length)
    {
        // Unlike in eventsBetween, the end index is not clamped, so length must not be so negative
        // that the end falls before the start, which subList rejects.
        return new ArrayList<>(points.subList(indexForPosition(position, true),
            indexForPosition(position + length, false)));
    }

    /** The points from from to to, both ends included. */
    public Stream eventsBetween(final double from, final double to)
    {
        // Math.max keeps the end index at least the start, so a to before from gives an empty
        // stream.
        return List.copyOf(points.subList(indexForPosition(from, true), Math.max(indexForPosition(from, true),
            indexForPosition(to, false)))).stream();
    }

    public List eventsAt(final double position)
    {
        // Both ends are at position, so this yields every point exactly at it, in insertion order.
        return eventsBetween(position, position).toList();
    }

    /** Where the lane's time starts. */
    public double startPosition()
    {
        return origin;
    }

    public void setOrigin(final double origin)
    {
        this.origin = origin;
    }

    protected void setExtent(final double beats)
    {
        extent = beats;
    }

    /* Undo steps */

    /** Opens an undo step with the label; the lane's changes until endUndoStep undo together. */
    public void beginUndoStep(final String label, final SourceBinding[] bindings)
    {
        final Transaction step = new Transaction()
        {
        };
        undoSteps.push(step.begin(this, label) ? step : null);
    }

    public void endUndoStep()
    {
        // Pops the step of the innermost open beginUndoStep, so calls must pair in nesting order;
        // an end with nothing open throws NoSuchElementException.
        final Transaction step = undoSteps.pop();
        if (step != null)
            step.commit();
    }

    /** The document tree the lane is in, or null. */
    public DocumentTree getDocument()
    {
        return DocumentTree.ownerOf(this);
    }

    /* Changes of points */

    public void eventChanged(final PointItem event, final int oldIndex)
    {
    }

    public void eventMoved(final PointItem event, final int newIndex, final boolean sortList)
    {
        // Only a move that asks for sorting reorders, and normalize records a change only when the
        // order is actually broken.
        if (sortList)
            normalize();
    }

    /* The lane as a lane group */

    /** The lane keeps nothing computed from its points but its extent, recomputed here. */
    @Override
    public void invalidateCache()
    {
        updateTiming();
    }

    /** The lane keeps no played or drawn state of its own to mark. */
    @Override
    public void markDirty()
    {
    }

    @Override
    public List<LaneItem> getItems()
    {
        // A read-only view of the live list, so it follows later changes.
        return Collections.unmodifiableList(points);
    }

    @Override
    public LaneItem getItem(final int index)
    {
        return points.get(index);
    }

    @Override
    public int indexOfItem(final LaneItem item)
    {
        return points.indexOf(item);
    }

    @Override
    public int getItemCount()
    {
        return points.size();
    }

    /** A lane has no chain settings. */
    @Override
    public ChainSettings getSettings()
    {
        return null;
    }

    /** A lane is no hit context of its own. */
    @Override
    public HitTarget getContext()
    {
        return null;
    }

    /** A lane's values need no conversion. */
    @Override
    public ValueConverter getValueConverter(final boolean inClipContainer)
    {
        return null;
    }

    /* What each kind of lane does */

    public abstract void insertEvent(double position, Element duration);

    public abstract void moveEvents(double oldPosition, double offset, Element oldDuration, Set visitedLanes);

    protected abstract void splitAt(double newPosition, Element newDuration, OriginData origData);

    public abstract void prepareRange(double from, double to, SoundFactory soundFactory,
        PhaseCollector phaseCollector, boolean append, boolean addColor);

    public abstract boolean isRedundantEvent(AutomationPointView event, CurveShape autoShapeSource);

    public abstract void playSection(double clipPosition, double playRangeLength, double range2Target,
        double range1Source, double range2Source, int lcrChoice, ClipContext tc, boolean useGlobalPlayheadPos,
        SegmentPlayer segmentSource);

    /** Plays length from position to segmentSource, landing at targetPosition, with no bounds. */
    public void playRange(final double position, final double length, final double targetPosition, final int choice,
        final ClipContext tc, final SegmentPlayer segmentSource)
    {
        // Maps position to clipPosition, length to playRangeLength and targetPosition to
        // range2Target; both source arguments are NaN, and useGlobalPlayheadPos is false.
        playSection(position, length, targetPosition, Double.NaN, Double.NaN, choice, tc, false, segmentSource);
    }

    public abstract double valueAt(double time, boolean fixDuplicates, LaneTrack curveSource);

    public abstract List eventList();

    public abstract List controlEvents();

    public abstract AutomationPointView createEvent(double position, double data, InterpolationMode newInterp,
        double defaultData, CurveShape defaultScale);

    public abstract CurveShape getShape();
}
