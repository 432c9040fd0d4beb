/*
 * Keeps a time-ordered list of automation points for a lane, edits that list and plays it back.
 * Editing methods such as insertPoint, insertPoints, insertClipAt, takeOverRangeWithValues,
 * splitAt, scaleValues and moveEvents add, shift or remove points by index. Many of them then
 * prune points that isRedundantPoint finds add nothing to the curve. When the parent is a
 * ClipLane, filterPrevious and filterNext hide neighbours on the far side of a clip boundary.
 * Value queries all end in valueAtWith, which returns the track default when the lane is empty.
 * playSection walks the points over a source range and reports each segment to a SegmentPlayer
 * between one beginSection and one endSection call; the render methods turn that walk into an
 * AutomationCurve through a point builder.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.AutomationClip;
import com.drarovan.flt.document.core.master.DragSettings;
import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.ProgramError;
import com.drarovan.ramona.core.SourceBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

///
/// ## AutomationLane
///
/// Holds a list of automation points and plays them back in sections.
///
public abstract class AutomationLane2 extends TrackLaneBase
  implements Automatable2, Lockable, PointContainer
{

  /** What the lane's points automate, once bound. */
  private com.drarovan.flt.document.core.master.Clip boundClip;

  protected AutomationLane2() {
    super();
  }

  /**
   * Stores the new time base through the superclass first and then calls updateTiming, so
   * updateTiming runs against the base just set.
   */
  protected final void applyTimeBase(TimeBase timeBase) {
    super.setTimeBase(timeBase);
    updateTiming();
  }

  /**
   * Final, so no subclass can make an automation lane report itself as something else.
   */
  @Override
  public final boolean isAutomation() {
    return true;
  }

  /**
   * The point is built by the CurveShape passed in, not by the lane, so the concrete kind of point
   * follows the shape; the result is cast to AutomationPoint.
   */
  public /* abstract */ AutomationPoint pointAt(
      double time, double value, InterpolationMode interp, double data, CurveShape scale)
  {
    return (AutomationPoint) scale.createPoint(time, value, interp, data);
  }

  /**
   * Converts a start and end into a start and length; for min 2 and max 6 the range starts at 2
   * with length 4, using the track's default curve.
   */
  public /* abstract */ TimeRange rangeAt(double min, double max, LaneTrack scale) {
    return TimeRange.create(min, max - min, scale.defaultCurve());
  }

  /**
   * Adds one linear point that carries the curve's current value at position, read with duplicate
   * fixing, so the curve keeps its shape; the change is a single undo step.
   */
  @Override
  public void insertEvent(double position, Element duration) {
    LaneTrack scale = getTrack();
    double value = valueAt(position, true, scale);
    beginUndoStep("Insert Automation Event", new SourceBinding[0]);
    insertPoint(position, value, 0.0, false, InterpolationMode.LINEAR, -1, scale, null, true);
    endUndoStep();
  }

  // Inserts a series of points.
  public void insertPoints(
      double[] pointTimes,
      double[] pointValues,
      InterpolationMode interp,
      double[] optData,
      boolean smooth,
      boolean duration,
      CurveShape scale,
      Consumer showCallback)
  {
    // Times and values must be non-null parallel arrays of equal length; optData, when given, is
    // read at the same index as each time, so it must be at least as long.
    assert DocumentMasterChecks.checkMajor4(pointTimes != null);
    assert DocumentMasterChecks.checkMajor4(pointValues != null);
    assert DocumentMasterChecks.checkMajor4(pointTimes.length == pointValues.length);

    // An empty series changes nothing and never calls showCallback.
    if (pointTimes.length == 0) return;

    // A single point goes through insertPoint so it gets the same hold and ramp handling as an
    // interactive edit; optData[0] is boxed, or null when there is no data, which insertPoint
    // treats as a zero offset, and the callback wraps the point in a one-element list.
    if (pointTimes.length == 1) {
      insertPoint(
        pointTimes[0], pointValues[0], (optData != null && optData.length > 0 ? optData[0] : null),
        smooth, interp, -1, (LaneTrack) scale, (point) -> {
          if (showCallback != null)
            showCallback.accept(Collections.singletonList(point));
        },
        true);
      return;
    }

    // The first and last times are treated as the bounds of the range the new points replace.
    double newStartTime = pointTimes[0];
    double newEndTime = pointTimes[pointTimes.length - 1];

    // Equal first two times mark a vertical jump at the start, and the first sample is then
    // skipped. For times {4, 4, 6} only the second 4 and the 6 are inserted. The end sample is
    // skipped under the same test only when loopEndTimeHit is also true.
    boolean isDurationSame = (pointTimes[1] == newStartTime);
    boolean isEndDurationSame = (pointTimes[pointTimes.length - 2] == newEndTime);

    // The existing value at the new end time is read before takeOverRange changes the lane.
    // loopEndTimeHit is true only when the lane already had points and that value differs from the
    // last new value.
    double curTimeEnd = valueAt(newEndTime, true, (LaneTrack) scale);
    boolean isLoop = hasPoints();
    boolean loopEndTimeHit = (isLoop && (curTimeEnd != pointValues[pointValues.length - 1]));

    // When points exist, their range is taken over first so the new points replace the old curve
    // there rather than mixing with it.
    if (isLoop) {
      // take control of automation over given range:
      takeOverRange(newStartTime, newEndTime, true, true, getTrack(), false, false);
    }

    // The index is found once and then incremented for each insert, so the input must be in time
    // order to keep the list sorted.
    int insertionIndex = indexForPosition(newStartTime, false);
    // New points are collected only when there is a callback to show them to.
    Set newPoints = showCallback != null ? new HashSet<>() : null;
    // isFirst becomes true once any point is inserted. For HOLD input, a repeated value is then
    // dropped because the earlier hold already keeps it. Values {1, 1, 2} insert only the first 1
    // and the 2.
    boolean isFirst = false;
    double prevValue = 0.0;
    for (int i = 0; i < pointTimes.length; i++) {
      if (i == 0 && isDurationSame) continue;
      if (i == pointTimes.length - 1 && loopEndTimeHit && isEndDurationSame) continue;
      double position = pointTimes[i];
      double value = pointValues[i];
      double data = optData != null ? optData[i] : 0.0;

      if (interp == InterpolationMode.HOLD && isFirst && value == prevValue)
        continue;
      isFirst = true;
      prevValue = value;

      AutomationPoint point = pointAt(position, value, interp, data, scale);
      insertAt(point, insertionIndex++);
      if (newPoints != null)
        newPoints.add(point);
    }
    // The duration flag asks refreshRange to prune points in the new range that their neighbours
    // make redundant.
    if (duration)
      refreshRange(newStartTime, newEndTime, (LaneTrack) scale);

    // Pruning may have removed some new points, so the callback gets only those still found
    // between the start and end, in lane order.
    if (showCallback != null) {
      showCallback.accept(
          eventsBetween(newStartTime, newEndTime).filter(newPoints::contains).toList());
    }
  }

  /**
   * The drag settings supply both the track and the default value for the inserted range.
   */
  public void insertRange(TimeRange timeRange, DragSettings dragSettings) {
    insertRangeAt(timeRange, dragSettings.getLaneTrack(), dragSettings.getDefaultValue());
  }

  /**
   * The range's clip is placed at the range's start time.
   */
  public final void insertRangeAt(TimeRange timeRange, LaneTrack scale, double defaultValue) {
    insertClipAt(timeRange.getClip(), timeRange.getStart(), scale, defaultValue);
  }

  ///
  /// Insert a clip into this automation lane.
  ///
  public final void insertClip(AutomationClip clip, double position, ClipContext tc) {
    // The clip context's shape is used as the track.
    insertClipAt(clip, position, (LaneTrack) tc.getShape(), tc.getDefaultValue());
  }

  /**
   * Copies a clip's points into the lane, offset by clipPosition and quantized. Without edge
   * ramps, linear points are added at the clip start and end when the clip's points do not reach
   * them. Example: a clip of length 4 with points at 1 and 3, placed at 8, gives points at 8
   * (first value), 9, 11 and 12 (last value).
   */
  public final void insertClipAt(AutomationClip clip, double clipPosition, LaneTrack scale, double defaultValue) {
    assert DocumentMasterChecks.checkMajor3(clip.isValid());
    List pointItems = clip.getPoints();
    // An empty clip leaves the lane unchanged.
    if (pointItems.isEmpty())
      return;

    // Points reach the builder in time order and finish() is called once all are added.
    PointBuilder builder = new LanePointBuilder(this, scale, defaultValue, false);
    AutomationPoint firstPointItem = (AutomationPoint) pointItems.getFirst();
    if (!usesEdgeRamps() && firstPointItem.getPosition() > 0) {
      builder.add(scale.createPoint(clipPosition, firstPointItem.valueFor((CurveShape) scale), InterpolationMode.LINEAR, 0.0));
    }

    for (AutomationPoint pointItem : (List<AutomationPoint>) pointItems) {
      // setPosition acts on the result of duplicate(), not on the clip's own item, and the
      // absolute position is quantized rather than the offset.
      AutomationPoint pointCopy = pointItem.duplicate();
      double position = clipPosition + pointCopy.getPosition();
      pointCopy.setPosition(TimeQuantizer.quantize(position));
      builder.add(pointCopy);
    }

    AutomationPoint lastPointItem = (AutomationPoint) pointItems.getLast();
    if (!usesEdgeRamps() && lastPointItem.getPosition() < clip.getLength()) {
      builder.add(scale.createPoint(TimeQuantizer.quantize(clipPosition + clip.getLength()), lastPointItem.valueFor((CurveShape) scale), InterpolationMode.LINEAR, 0.0));
    }
    builder.finish();

    // A non-negative index means a point sits exactly at the quantized time of the clip's last
    // point; that point alone goes through insertEvents for hold splitting and pruning.
    int insertIndex = EnvelopeMath.indexOf(points(), TimeQuantizer.quantize(clipPosition + lastPointItem.getPosition()), false);
    if (insertIndex >= 0) {
      insertEvents(List.of(getPoint(insertIndex)));
    }
  }

  ///
  /// Add or edit a point at the given position.
  ///
  public AutomationPoint insertPoint(
      double position, double value, Double offset, boolean smooth, InterpolationMode interp, int index, LaneTrack scale,
      Consumer showCallback,
      boolean smoothLast
  ) {
    // The point at or before position decides whether the new point splits a hold, reshapes a ramp
    // or is simply inserted.
    AutomationPoint existing =
      (AutomationPoint) eventAtOrBefore(position);
    // An index of -1 asks for one to be computed; the flag passed to indexForPosition depends on
    // whether the earlier point has an out-ramp.
    if (index == -1) {
      boolean override = (existing == null || !existing.hasOutRamp());
      index = indexForPosition(position, override);
    }

    PointItem nextItem =
      eventAfter(position);

    // A null offset means no ramp offset.
    double offsetRampDuration = (offset != null ? offset : 0.0);

    // For a smooth insert between ramps, the offset is chosen so the new ramp passes through the
    // old curve's value halfway to the next ramp. A new point at 2 with the next at 6 samples the
    // curve at 4, before the new point exists.
    if (existing instanceof RampPoint ramp) {
      // Compute the offset of the new point for smooth insert
      if (smooth && nextItem instanceof RampPoint nextRamp) {
        double centerPos = (nextRamp.getPosition() + position) * 0.5;
        double centerVal = valueAt(centerPos, false, scale);
        offsetRampDuration = CurveMath.rampOffset(value, nextRamp.getValue(), centerVal);
      }

      // Toggle hold point to split hold edge for inserting ramp
      if (interp == InterpolationMode.LINEAR) {
        if (ramp.getInterpolation() == InterpolationMode.HOLD) {
          ramp.setInterpolation(InterpolationMode.LINEAR);
          if (nextItem instanceof RampPoint nextRamp
                && nextRamp.getPosition() > position
                && nextRamp.getValue() != value) {
            AutomationPoint splitPoint = pointAt(nextRamp.getPosition(), value, InterpolationMode.LINEAR, 0.0, scale);
            int insertAfterHoldIndex = indexForPosition(nextRamp.getPosition(), true);
            insertAt(splitPoint, insertAfterHoldIndex);
          }
        }
      }
      // Insert ramp before out-of-ramp point to perserve ramp shape
      else if (ramp.hasOutRamp() && smoothLast) {
        double prevValue = valueAt(position, true, scale);
        if (prevValue != value) {
          int insertBeforeIndex = index;
          insertAt(pointAt(position, prevValue, InterpolationMode.LINEAR, 0.0, scale), insertBeforeIndex);
          index++;
        }
      }
    }

    // For a smooth insert, the previous ramp's offset is recomputed so it passes through the value
    // the curve had at the midpoint between it and the new point.
    if (smooth && existing instanceof RampPoint previousRamp) {
      // Tweak the previous offset point for smooth insert
      double centerPos = (previousRamp.getPosition() + position) * 0.5;
      double centerVal = valueAt(centerPos, false, scale);
      previousRamp.setOffset(
        CurveMath.rampOffset(previousRamp.getValue(), value, centerVal));
    }
    AutomationPoint outPoint = pointAt(
        position, value, interp, offsetRampDuration, scale);
    // The callback sees the point only after it is in the lane.
    insertAt(outPoint, index);
    if (showCallback != null) {
      showCallback.accept(outPoint);
    }
    return outPoint;
  }

  //  ----------------------------------------------------------------

  ///
  /// Moves the events at the given position by an offset.
  ///
  @Override
  public void moveEvents(
      double oldPosition, double offset, Element oldDuration, Set visitedLanes) {
    // visitedLanes stops a lane from being moved twice while one move is passed through several
    // lanes; the lane is marked visited at the end even when nothing moved.
    if (visitedLanes != null) {
      if (visitedLanes.contains(this))
        return;
    }

    // The value at the old position is read before any point moves, so it reflects the unmoved
    // curve.
    double value = valueAtLegacy(oldPosition, true);
    // Every point returned by eventsFrom(oldPosition) is shifted by offset, walking from last to
    // first.
    List movedEvents = eventsFrom(oldPosition);
    if (!movedEvents.isEmpty()) {
      for (int i = movedEvents.size() - 1; i >= 0; i--) {
        PointItem event = (PointItem) movedEvents.get(i);
        double newPos = event.getPosition() + offset;
        event.setPosition(newPos);
      }

      // With ramps, a linear point carrying the old value is put back at oldPosition so the curve
      // before the move keeps its shape.
      if (usesRamps()) {
        // Re-insert left-edge point
        insertPoint(
          oldPosition, value, null, true,
          InterpolationMode.LINEAR, indexForPosition(oldPosition, false),
          getTrack(),
          null,
          true);
        // This test runs after the shift, so it compares the first moved point's new time with
        // oldPosition. With oldPosition 4, offset 2 and a first point that was at 5 and is now at
        // 7, the times differ and a point with the saved value is inserted at 6.
        PointItem firstEvent = (PointItem) movedEvents.getFirst();
        if (firstEvent.getPosition() != oldPosition) {
          // Re-insert point at the new position:
          double newPosition = oldPosition + offset;
          insertPoint(
            newPosition, value, null, true,
            InterpolationMode.LINEAR, indexForPosition(newPosition, true),
            getTrack(),
            null,
            true);
        }
      }
    }
    if (visitedLanes != null) {
      visitedLanes.add(this);
    }
  }

  /**
   * Lane bookkeeping happens in the superclass first; notifyChanged is called afterwards.
   */
  @Override
  public void eventChanged(PointItem event, int oldIndex) {
    super.eventChanged(event, oldIndex);
    notifyChanged();
  }

  @Override
  public void eventMoved(PointItem event, int newIndex, boolean sortList)
  {
    super.eventMoved(event, newIndex, sortList);
    notifyChanged();
  }

  //  ----------------------------------------------------------------

  @Override
  protected void normalize() {
    // An empty lane is neither normalized nor reported as changed.
    if (pointCount() == 0)
      return;

    super.normalize();
    notifyChanged();
  }

  /**
   * Automation lanes report that they cannot be locked.
   */
  @Override
  public boolean isLockable() {
    return false;
  }

  ///
  /// Returns the track of the enclosing lane holder, or null if not found.
  ///
  public LaneTrack getTrack() {
    // Only assertions enforce that a holder exists; with assertions off, a missing holder yields
    // null, which callers such as valueAtLegacy then pass on.
    LaneHolder holder =
      (LaneHolder) findAncestor(LaneHolder.class);
    assert DocumentMasterChecks.checkMajor4(holder != null);
    return holder != null ? (LaneTrack) holder.getShape() : null;
  }

  /**
   * Ramps are on, so moveEvents re-inserts edge points and splitAt reshapes ramp offsets.
   */
  @Override
  public boolean usesRamps() {
    return true;
  }

  /**
   * Edge ramps are off, so insertClipAt adds boundary points and splitAt does its work.
   */
  public boolean usesEdgeRamps() {
    return false;
  }

  /**
   * Does nothing in this class; eventChanged, eventMoved and normalize all call it after the lane
   * changes.
   */
  public void notifyChanged() {
  }

  //-------------------------------------------------------------------

  @Override
  public final void prepareRange(
      double from, double to,
      SoundFactory soundFactory,
      PhaseCollector phaseCollector,
      boolean append,
      boolean addColor)
  {
    // Of its arguments, only the range bounds are used: the range is taken over without
    // auto-connecting either edge.
    insertRegion(from, to, false, false, getTrack());
  }

  @Override
  public Stream eventsBetween(double from, double to) {
    return super.eventsBetween(from, to);
  }

  @Override
  public List eventsAt(double position) {
    // A zero-width range gives the points at exactly that time, as an unmodifiable list.
    return (List) eventsBetween(position, position).collect(Collectors.toUnmodifiableList());
  }

  // Linear edges (default)
  public final void insertRegion(
    double from, double to, boolean autoConnectBefore, boolean autoConnectAfter, LaneTrack scale)
  {
    // Takes over the range with minimizeAwayFromPoints and checkRedundant both false.
    takeOverRange(from, to, autoConnectBefore, autoConnectAfter, scale, false, false);
  }

  public final List takeOverRange(
    double from, double to, boolean autoConnectBefore, boolean autoConnectAfter,
    ClipContext tc, boolean minimizeAwayFromPoints,
    boolean checkRedundant)
  {
    // Chooses the three values for takeOverRangeWithValues. The left edge gets the source value at
    // from, the right edge gets the curve value at to, and the hold value is the value at to when
    // minimizeAwayFromPoints is set, otherwise the value at from. For a ramp from 0 at from to 10
    // at to, the hold value is 0 and no hold point is made; with minimize it is 10, making a step
    // at from.
    LaneTrack scale = (LaneTrack) tc.getShape();
    return takeOverRangeWithValues(
      from, to, autoConnectBefore, autoConnectAfter, tc, minimizeAwayFromPoints
        ? valueAtWith(to, true, scale)
        : valueAtWithSource(from, scale),
      valueAtWithSource(from, scale),
      valueAtWith(to, true, scale),
      checkRedundant);
  }

  public final List takeOverRangeWithValues(
    double from, double to, boolean autoConnectBefore, boolean autoConnectAfter, ClipContext tc,
    double beforeValue,
    double afterValue,
    double betweenValue,
    boolean checkRedundant)
  {
    // An empty lane is left empty and nothing is returned.
    if (pointCount() == 0)
      return List.of();

    LaneTrack scale = (LaneTrack) tc.getShape();

    // Remove if only single point:
    if (from == to) {
      AutomationPoint single =
        (AutomationPoint) eventAt(from);
      if (single != null && isRedundantEvent(single, scale))
        removeEvent(single, true);
      return List.of();
    }


    // Get old interpolation modes:
    InterpolationMode interpLeft = interpolationAt(from, false);
    boolean ramped = (interpLeft == InterpolationMode.LINEAR);
    InterpolationMode interpRight = interpolationAt(to, false);

    // Add points at left/right edge with original interpolation modes:
    AutomationPoint leftPoint = insertPoint(
        from, afterValue, null, ramped, interpLeft, indexForPosition(from, true),
        getTrack(),
        null,
        false);
    AutomationPoint rightPoint = insertPoint(
        to, betweenValue, null, true, interpRight, indexForPosition(to, false),
        scale,
        null,
        false);

    // Remove points inbetween:
    leftPoint.detach();
    // Everything strictly between the two edge points is removed, walking backwards so lower
    // indices stay valid. With left at index 3 and right at 7, indices 6, 5 and 4 go.
    int start = indexOf((LaneItem) leftPoint);
    int end = indexOf((LaneItem) rightPoint) - 1;
    for (int i = end; i > start; i--)/*backwards*/ {
      AutomationPoint between =
        (AutomationPoint) getPoint(i);
      removeEvent(between, true);
    }

    // Add inbetween hold point
    AutomationPoint holdPoint = (afterValue == beforeValue) ? null
      : insertPoint(
        from, beforeValue, null, false, InterpolationMode.HOLD, start + 1,
        scale,
        null,
        false);

    // Redundant edges are removed unless auto-connect was asked for that side. Otherwise, a left
    // edge equal in value to its predecessor is removed too, unless checkRedundant is set and that
    // predecessor has an out-ramp.
    if (isRedundantEvent(rightPoint, scale) && !autoConnectAfter)
    {
      removeEvent(rightPoint, true);
    }
    if (isRedundantEvent(leftPoint, scale) && !autoConnectBefore)
    {
      removeEvent(leftPoint, true);
    } else if (leftPoint.getPrevious() instanceof AutomationPoint previous
      && previous.getValue() == leftPoint.getValue()
      && (!checkRedundant || !previous.hasOutRamp())) {
      previous.detach();
      removeEvent(leftPoint, true);
    }

    // A redundant hold point survives only when both sides auto-connect.
    if (holdPoint != null && isRedundantEvent(holdPoint, scale)) {
      if (!autoConnectBefore || !autoConnectAfter) {
        removeEvent(holdPoint, true);
      }
    }

    // Returns whichever of the left, hold and right points are still in this lane, in that order.
    return Stream.of(leftPoint, holdPoint, rightPoint)
      .filter((point) -> point != null && point.getParent() == this)
      .toList();
  }

  /**
   * Splits hold points next to the given events and removes the events
   * that became redundant.
   */
  public final void insertEvents(List newEvents) {
    // The given events plus any points that splitHoldPoint adds form the set to check.
    List<AutomationPoint> insertionSet = new ArrayList<>(newEvents);
    for (AutomationPoint event : (List<AutomationPoint>) newEvents) {
      AutomationPoint splitEvent = splitHoldPoint(event);
      if (splitEvent != null) {
        insertionSet.add(splitEvent);
      }
    }

    // Duplicates and points no longer in this lane are dropped, and the rest are sorted by lane
    // index.
    List<AutomationPoint> sorted = insertionSet.stream().distinct()
        .filter((p) -> p.getParent() == this) // could have been deleted..
        .sorted(Comparator.comparingInt(this::indexOf))
        .toList();

    // A point is removed when isRedundantEvent finds it redundant. A point that isRedundant
    // reports as cut off by a clip boundary is kept, as is one already removed.
    for (AutomationPoint event : sorted) {
      if (event.getParent() == this && !isRedundant(event) && isRedundantEvent(event, getTrack())) {
        removeEvent(event, true);
      }
    }
  }

  /**
   * Turns a hold point that hides the change to the next point into a linear point.
   *
   * @return the point that was added to keep the hold value, or null
   */
  private AutomationPoint splitHoldPoint(AutomationPoint insertionEvent) {
    // Only HOLD points in this lane are split. checkNextHoldTail is true when a later next point
    // has a different value, so the hold currently ends in a step.
    if (insertionEvent instanceof AutomationPointData insertionEventData
        && insertionEvent.getParent() == this
        && insertionEventData.getInterpolation() == InterpolationMode.HOLD
    ) {
      AutomationPoint nextEvent = (AutomationPoint) insertionEvent.getNext();
      boolean checkNextHoldTail = nextEvent != null && nextEvent.getPosition() > insertionEvent.getPosition() && nextEvent.getValue() != insertionEventData.getValue();
      PointItem sequenceEvent = getSequenceEvent(insertionEvent);
      // A hold is kept when a clip item follows it with no next point, begins before the next
      // point, or, if the hold ends in a step, begins exactly at it.
      if (sequenceEvent != null && (
          nextEvent == null
            || sequenceEvent.getPosition() < nextEvent.getPosition()
            || checkNextHoldTail && sequenceEvent.getPosition() == nextEvent.getPosition())) {
        return null;
      }
      // Otherwise the hold becomes a zero-offset linear point. If it ended in a step, a linear
      // point with the held value and the same shape data is inserted just before the next point.
      // A hold of 5 at 2 with 9 at 6 becomes linear 5 at 2 and 5 at 6, followed by the 9 at 6.
      insertionEventData.setInterpolation(InterpolationMode.LINEAR);
      insertionEventData.setOffset(0);
      if (!checkNextHoldTail)
        return null;
      AutomationPoint newEvent = pointAt(nextEvent.getPosition(), insertionEventData.getValue(), InterpolationMode.LINEAR, 0, getTrack());
      if (newEvent instanceof AutomationPointData newEventData)
        newEventData.setShapeData(insertionEventData.getShapeData());
      insertAt(newEvent, indexOf((LaneItem) nextEvent));
      return newEvent;
    }
    return null;
  }

  private PointItem getSequenceEvent(AutomationPoint event) {
    // Outside a ClipLane there is no following clip item.
    return (getParent() instanceof ClipLane clipLane)
      ? clipLane.itemAfter(event.getPosition())
      : null;
  }

  /**
   * True when a clip boundary cuts the point off from its previous point, or when a following clip
   * item starts at or before the next point, or when there is no next point but such an item
   * exists.
   */
  private boolean isRedundant(AutomationPoint event) {
    AutomationPoint prev = (AutomationPoint) event.getPrevious();
    if (prev != null) {
      prev = filterPrevious(event, prev);
      if (prev == null) {
        return true;
      }
    }
    AutomationPointView next = event.getNext();
    PointItem seqEvent = getSequenceEvent(event);
    if (seqEvent != null && (next == null || (seqEvent.getPosition() <= next.getPosition())))
      return true;
    return false;
  }

  /**
   * Takes over the range with both edges auto-connected, so redundant edge points survive, and
   * with checkRedundant false.
   */
  public final void replaceRange(
    double timePos, double newAfterValue,
    double timeDuration, double newEndValue,
    double newOffsetDuration, ClipContext clipContext)
  {
    boolean smoothRight = false;
    takeOverRangeWithValues(
      timePos, newAfterValue,
      true, true,
      clipContext,
      timeDuration, newEndValue, newOffsetDuration,
      false);
  }

  @Override
  protected void splitAt(double newPosition, Element newDuration, OriginData origData) {
    // Splitting applies only without edge ramps, and nothing happens when a point already sits at
    // the split time.
    if (!usesEdgeRamps()) {
      int pos = EnvelopeMath.indexOf(points(), newPosition, true);
      if (pos >= 0)
        return;

      beginUndoStep("Split Events", new SourceBinding[0]);
      // A negative search result encodes where the new point belongs; insertionPoint turns it into
      // that index.
      int oldIndex = EnvelopeMath.insertionPoint(pos);
      int points = pointCount();
      double value = valueAtLegacy(newPosition, false);
      LaneTrack tc = getTrack();
      // At either end of the list there is no segment to split, so a HOLD point with the current
      // value is added.
      if (oldIndex == 0 || oldIndex == points) {
        double offsetDuration = 0.0;
        InterpolationMode interp = InterpolationMode.HOLD;
        AutomationPoint point = pointAt(newPosition, value, interp, offsetDuration, tc);
        insertAt(point, oldIndex);
      } else {
        AutomationPoint leftPoint =  getPoint(oldIndex - 1);
        AutomationPoint rightPoint =  getPoint(oldIndex);
        double newOffsetDurationLeft = 0.0;
        double newOffsetDurationRight = 0.0;
        // With ramps, the curve values at the midpoints of the two halves are read before the
        // split; despite their names, these variables hold values. Splitting 0 to 8 at 4 samples
        // at 2 and 6, and both offsets are then fitted so each half passes through its sample.
        if (usesRamps()) {
          newOffsetDurationLeft = valueAtLegacy(leftPoint.getPosition() + 0.5 * (newPosition - leftPoint.getPosition()), false);
          newOffsetDurationRight = valueAtLegacy(newPosition + 0.5 * (rightPoint.getPosition() - newPosition), false);
        }
        AutomationPoint newPoint = leftPoint.createCopy(rightPoint, newPosition, tc);
        insertAt(newPoint, oldIndex);
        if (usesRamps()) {
          if (leftPoint instanceof AutomationPointData leftData
            && rightPoint instanceof AutomationPointData rightData
            && newPoint instanceof AutomationPointData newData) {
            leftData.setOffset(CurveMath.rampOffset(leftData.getValue(), newData.getValue(), newOffsetDurationLeft));
            newData.setOffset(CurveMath.rampOffset(newData.getValue(), rightData.getValue(), newOffsetDurationRight));
          }
        }
      }

      endUndoStep();
    }
  }

  /**
   * Stretches the points in the range around pivot by the ratio of the value distances. With pivot
   * 0, originalValue 4 and newValue 8, the factor is 2 and a point at 3 moves to 6. Points are
   * removed first and re-inserted at their new places.
   */
  protected void scaleValues(
      double position, double duration, double pivot, double originalValue, double newValue, Element optData) {
    List points = eventsInRange(position, duration);
    double scale = (newValue - pivot) / (originalValue - pivot);
    boolean inverse = scale < 0;

    for (PointItem event : (List<PointItem>) points) {
      removeEvent(event, false);
    }

    int size = points.size();
    // A negative factor mirrors the order, so ramp offsets are shifted to stay on the same
    // segment. Offsets {a, b, c} become {c, -a, -b}.
    if (inverse && size > 1) {
      double duration0 = ((RampPoint) points.get(size - 1)).getOffset();
      for (int i = size - 1; i > 0; i--) {
        double iDuration = ((RampPoint) points.get(i - 1)).getOffset();
        ((RampPoint) points.get(i)).setOffset(-iDuration);
      }
      ((RampPoint) points.get(0)).setOffset(duration0);
    }
    for (PointItem event : (List<PointItem>) points) {
      double newPos = pivot + (event.getPosition() - pivot) * scale;
      event.setPosition(newPos);
      // Each point is re-inserted at the index for its new time; the flag follows the factor's
      // sign, and the list must be ordered afterwards.
      insertAt(event, indexForPosition(newPos, scale < 0));
    }

    assert DocumentMasterChecks.checkMajor2(isOrdered());
  }

  public final double valueAtWithSource(double time, CurveShape curveSource) {
    AutomationPoint point =
        (AutomationPoint) eventAtOrBefore(time);
    // When the point at or before time has no out-ramp, its own value is returned as a flat level.
    // Otherwise the curve is interpolated without fixing duplicates.
    if (point != null && !point.hasOutRamp()) {
      return point.valueFor(curveSource);
    } else {
      return valueAtWith(time, false, (LaneTrack) curveSource);
    }
  }

  public final double valueAtFixingDuplicates(double time, CurveShape scale) {
    return valueAt(time, true, (LaneTrack) scale);
  }

  /** The value of the curve at time on the lane's track (see valueAt(time, fixDuplicates, track)). */
  public final double valueAt(double time, boolean fixDuplicates) {
    // Resolves against the lane's own track through valueAtLegacy.
    return valueAtLegacy(time, fixDuplicates);
  }

  /**
   * Same as valueAt(time, fixDupes), resolving against getTrack().
   */
  @Deprecated
  public final double valueAtLegacy(double time, boolean fixDupes) {
    return valueAt(time, fixDupes, getTrack());
  }

  /**
   * Overridable entry point; the final valueAtWith does the work.
   */
  @Override
  public double valueAt(double time, boolean fixDuplicates, LaneTrack curveSource) {
    return valueAtWith(time, fixDuplicates, curveSource);
  }

  final double valueAtWith(double time, boolean fixDuplicates, LaneTrack curveSource)
  {
    assert (DocumentMasterChecks.checkMajor4(curveSource != null));
    // An empty lane answers with the track's default value; otherwise CurveMath evaluates the
    // points.
    if (pointCount() == 0) {
      return defaultValue(curveSource);
    } else {
      return CurveMath.valueAt(
          points(), time, curveSource, fixDuplicates);
    }
  }

  public double defaultValue(LaneTrack scale) {
    assert (DocumentMasterChecks.checkMajor4(scale != null));
    // With assertions off, a null track yields NaN.
    return scale != null ? scale.getDefaultValue() : Double.NaN;
  }

  // Finds the current interpolation mode at a given position.
  public final InterpolationMode interpolationAt(double position, boolean disambig) {
    // The mode comes from the point at or after position. With disambig and a point exactly there,
    // it comes from the first of the points sharing that time. If there is no later point it comes
    // from the one before, and on an empty lane it is LINEAR.
    AutomationPoint pointAfter =
      (AutomationPoint) eventAtOrAfter(position);
    if (pointAfter != null)
    {
      if (disambig && pointAfter.getPosition() == position) {
        int index = indexOf((LaneItem) pointAfter);
        // Walks back over points at the same time. With a HOLD then a LINEAR point both at 4,
        // position 4 returns HOLD.
        while ((index > 0) && (getPoint(index - 1).getPosition() == position)) {
          index--;
        }
        assert DocumentMasterChecks.checkMajor4(index >= 0);
        return getPoint(index).getInterpolation();
      } else {
        return pointAfter.getInterpolation();
      }
    }
    PointItem itemBefore = eventBefore(position);
    if (itemBefore != null)
    {
      return ((AutomationPoint) itemBefore).getInterpolation();
    } else {
      return InterpolationMode.LINEAR;
    }
  }

  public final void removeEventsAt(double position, boolean exclusiveRangeStart, boolean exclusiveRangeEnd) {
    if (pointCount() == 0)
      return;

    // A negative result means no point is at position, and nothing is removed.
    int rangeIndexLeft = EnvelopeMath.indexOf(points(), position, true);
    if (rangeIndexLeft < 0)
      return;

    assert DocumentMasterChecks.checkMajor3(rangeIndexLeft >= 0);
    assert DocumentMasterChecks.checkMajor3(rangeIndexLeft < pointCount());

    // Find the last event at the given position:
    int rangeIndexRight = rangeIndexLeft + 1;
    while (rangeIndexRight < pointCount() && getPoint(rangeIndexRight).getPosition() == position) {
      rangeIndexRight++;
    }
    if (--rangeIndexRight < rangeIndexLeft)
      return;

    assert DocumentMasterChecks.checkMajor3(rangeIndexRight >= rangeIndexLeft);
    assert DocumentMasterChecks.checkMajor3(rangeIndexRight < pointCount());

    assert DocumentMasterChecks.checkMajor3(points().subList(rangeIndexLeft, rangeIndexRight + 1)
      .stream().allMatch((point) -> point.getPosition() == position));
    assert DocumentMasterChecks.checkMajor3(rangeIndexLeft > 0 ? getPoint(rangeIndexLeft - 1).getPosition() < position : true);
    assert DocumentMasterChecks.checkMajor3(rangeIndexRight+1 < pointCount() ? getPoint(rangeIndexRight+1).getPosition() > position : true);

    // Shrink the index range at the ends that are kept:
    if (!exclusiveRangeStart) {
      rangeIndexLeft++;
      if (rangeIndexLeft >= pointCount())
        return;
    }
    if (!exclusiveRangeEnd) {
      rangeIndexRight--;
    }
    if (rangeIndexRight<rangeIndexLeft)
      return;

    removeRange(rangeIndexLeft, rangeIndexRight);

    assert DocumentMasterChecks.checkMajor3(exclusiveRangeStart && exclusiveRangeEnd ? points().stream().noneMatch((point) -> point.getPosition() == position) : true);
  }

  /** Removes the points in the given range that are made redundant by their neighbours. */
  public void refreshRange(double leftBoundTime, double rightBoundTime, LaneTrack scale) {
    // Starts at the right bound, clamped to the last index, and walks left so removals never shift
    // points still to be visited.
    int startIndex = indexForPosition(rightBoundTime, false);
    if (startIndex == -1)
      return;

    startIndex = Math.min(startIndex, pointCount() - 1);

    for (int i = startIndex; i >= 0; i--) {
      // pointCount is read afresh each pass because removals shrink the list.
      int maxTestIndex = pointCount();
      AutomationPoint point = getPoint(i);
      if (point.getPosition() < leftBoundTime)
        break;
      if (point.getPosition() > rightBoundTime) {
        continue;
      }
      AutomationPoint previous = i > 0 ? getPoint(i - 1) : null;
      AutomationPoint next = i < maxTestIndex - 1 ? getPoint(i + 1) : null;
      // Neighbours are filtered by clip boundaries so a point is never judged against a neighbour
      // in another clip.
      if (isRedundantPoint(point, filterPrevious(point, previous), filterNext(point, next), scale)) {
        removeEvent(point, true);
      }
    }
  }

  @Override
  public boolean isRedundantEvent(AutomationPointView event, CurveShape autoShapeSource)
  {
    // A point that is not in this lane raises ProgramError; otherwise redundancy is judged against
    // clip-filtered neighbours.
    int index = indexOfPoint(event);
    if (index == -1)
      throw new ProgramError(
        "We could add a check for redundancy before inserting the event");
    else
      return isRedundantPoint(
          (AutomationPoint) event,
          findPrevious((AutomationPoint) event),
          findNext((AutomationPoint) event), autoShapeSource);
  }

  public AutomationPoint findPrevious(AutomationPoint event) {
    return filterPrevious(event, (AutomationPoint) event.getPrevious());
  }

  public AutomationPoint findNext(AutomationPoint event) {
    return filterNext(event, (AutomationPoint) event.getNext());
  }

  private AutomationPoint filterPrevious(AutomationPoint event, AutomationPoint prev) {
    // The previous point is treated as absent when the clip item at or before this point ends
    // after that previous point's time.
    if (prev != null && getParent() instanceof ClipLane clipLane) {
      PointItem seq = clipLane.itemAtOrBefore(event.getPosition());
      if (seq != null && seq.getEnd() > prev.getPosition()) {
        return null;
      }
    }
    return prev;
  }
  private AutomationPoint filterNext(AutomationPoint event, AutomationPoint next) {
    // The next point is treated as absent when the next clip item starts at or before it.
    if (next != null && getParent() instanceof ClipLane clipLane) {
      PointItem seq = clipLane.itemAfter(event.getPosition());
      if (seq != null && seq.getPosition() <= next.getPosition()) {
        return null;
      }
    }
    return next;
  }

  public boolean isRedundantPoint(
    AutomationPoint point, AutomationPoint prev, AutomationPoint next,
    CurveShape autoSource
  )  {
    // Missing neighbours get sentinel times and values so that comparisons with real points fail.
    double sep = EnvelopeMath.LOWER_SENTINEL;
    double pepsln = EnvelopeMath.LOWER_SENTINEL;
    double nepsln = EnvelopeMath.UPPER_SENTINEL;
    double ti = point.getPosition();
    double tl = prev != null ? prev.getPosition() : sep;
    double tr = next != null ? next.getPosition() : nepsln;
    double vi = point.valueFor(autoSource);
    double vl = prev != null ? prev.valueFor(autoSource) : pepsln;
    double vr = next != null ? next.valueFor(autoSource) : pepsln;
    boolean nzrOut = point.offsetFor(autoSource) != 0.0;
    boolean nzrLeft = prev != null && prev.offsetFor(autoSource) != 0.0;
    boolean nzrRight = next != null && next.offsetFor(autoSource) != 0.0;

    // Previous and next points sharing a time means the point sits inside a vertical jump and adds
    // nothing.
    if (tl == tr)
      return true;

    // Left and center are same point, left is redundant:
    if (tl == ti && vl == vi && point.hasOutRamp() == prev.hasOutRamp() && point.getOffset() == prev.getOffset())
      return true;

    // A point sharing its time with the next one is redundant at the lane start, or when the
    // previous point has no out-ramp.
    if (ti == tr && next != null && ti == startPosition())
      return true;

    if (ti == tr && prev != null && !prev.hasOutRamp())
      return true;

    // From here on, a point with a non-zero out offset is always kept.
    if (nzrOut)
      return false;

    // Repeats the previous hold value.
    if (!point.hasOutRamp() && prev != null && !prev.hasOutRamp() && vi == vl && !nzrLeft)
      return true;

    // Inner point of peak (or valley)
    if (vl == vi && vr == vi && !nzrRight && !nzrLeft)
      return true;

    // Trailing point equal to its predecessor, or leading point equal to its successor, with no
    // ramp offset on that neighbour.
    if (vl == vi && next == null && !nzrLeft)
      return true;

    if (prev == null && vi == vr && !nzrRight)
      return true;
    return false;
  }

  @Override
  public double startPosition() {
    // Inside a clip, positions are relative to the clip, so the lane starts at 0.
    if (isInsideClip()) {
      return 0.0;
    }
    return super.startPosition();
  }

  private boolean isInsideClip() {
    return getParent() instanceof ClipLane;
  }

  //-------------------------------------------------------------------

  @Override
  protected void setExtent(double beats) {
    // While an undo is being restored, the extent is forced to 0; the cached curve then gets the
    // extent field as the superclass left it.
    if (UndoHelper.forDocument((DocumentTree) getDocument()).isRestoring()) {
      beats = 0.0;
    }
    super.setExtent(beats);
    if (cachedCurve != null) {
      cachedCurve.updateExtent(extent);
    }
  }

  @Override
  protected void setEvents(Collection eventList) {
    // Replacing the events drops the cached curve and resets the origin to 0.
    super.setEvents(eventList);
    cachedCurve = null;
    setOrigin(0.0);
  }

  /**
   * Set to null by setEvents; setExtent forwards the new extent to it when present.
   */
  private CurveCache cachedCurve;

  @Override
  public void playSection(
      double clipPosition,
      double playRangeLength,
      double range2Target,
      double range1Source, double range2Source,
      int lcrChoice,
      ClipContext tc,
      boolean useGlobalPlayheadPos,
      SegmentPlayer segmentSource)
  {
    // NaN for range1Source or range2Source means there is no left or right segment marker;
    // otherwise they must bracket the played range.
    assert DocumentMasterChecks.checkMajor4(playRangeLength >= 0.0);
    assert DocumentMasterChecks.checkMajor4(Double.isNaN(range1Source) || range1Source <= clipPosition);
    assert DocumentMasterChecks.checkMajor4(Double.isNaN(range2Source) || range2Source >= clipPosition + playRangeLength);

    // Every return below follows exactly one endSection, so each section the player begins is also
    // ended.
    segmentSource.beginSection(
      tc, clipPosition, playRangeLength, range2Target, lcrChoice);
    if (!segmentSource.wantsMore()) {
      segmentSource.endSection(tc, clipPosition, playRangeLength, range2Target, lcrChoice);
      return;
    }

    int count = pointCount();
    // An empty lane plays the context's default value as a constant.
    if (count == 0) {
      segmentSource.playConstant(
        clipPosition, playRangeLength, range2Target, tc.getDefaultValue(), tc);
      segmentSource.endSection(
        tc, clipPosition, playRangeLength, range2Target, lcrChoice);
      return;
    }

    // A zero-length range plays nothing unless the player is inclusive or global playhead
    // positions are used.
    if (!useGlobalPlayheadPos && !segmentSource.isInclusive() && playRangeLength == 0.0) {
      segmentSource.endSection(
        tc, clipPosition, playRangeLength, range2Target, lcrChoice);
      return;
    }

    // Range ends in source and target time: clipPosition 8, length 4 and range2Target 100 give 12
    // and 104.
    double clipPositionRangeEnd = clipPosition + playRangeLength;
    double sectionTargetRangeEnd = range2Target + playRangeLength;

    AutomationPoint firstPoint = getPoint(0);
    // The marker points are looked up lazily, only when compared by identity; a match turns a
    // segment into a before-start or after-end callback.
    PointRef leftSeg
       = Double.isNaN(range1Source) ? null :
    PointRef.lazy(() -> {
      return (AutomationPoint) eventAfter(range1Source);
    });
    PointRef rightSeg
      = Double.isNaN(range2Source) ? null :
    PointRef.lazy(() -> {
      return (AutomationPoint) eventAtOrAfter(range2Source);
    });

    AutomationPoint previousAutomation =  null;
    {
      // A non-negative index means a point sits exactly at the range start.
      int position = EnvelopeMath.indexOf(points(), clipPosition, true);
      int currentAutomationIndex = -1;
      double targetClipPosition = range2Target;
      if (position >= 0) {
        assert DocumentMasterChecks.checkMajor3(getPoint(position).getPosition() == clipPosition);

        // find the last event at the clip position
        for (int i = position + 1; i < count; i++) {
          // Finds the last point at the start time; the point after it begins the next segment.
          if (getPoint(i).getPosition() > clipPosition) {
            previousAutomation =  getPoint(i - 1);
            currentAutomationIndex = i;
            break;
          }
        }

        // When every later point is also at the start time, the last point at that time becomes
        // previous.
        if (previousAutomation == null) {
          previousAutomation = getPoint(position);
          currentAutomationIndex = position + 1;
        }

        // With no point after the start, the rest of the range holds that point's value.
        if (currentAutomationIndex >= count) {
          // edge case: no automation point after the play range start,
          // fill the complete range with the current
          // automation point value.
          segmentSource.automationAfterEndPointWillBePlayedBack(previousAutomation,
            previousAutomation.getPosition(), targetClipPosition, sectionTargetRangeEnd);
          segmentSource.endSection(
            tc, clipPosition, playRangeLength, range2Target, lcrChoice);
          return;
        }
        AutomationPoint nextAutomation = getPoint(currentAutomationIndex);
        // The next point lies past the range end, so only part of one segment is played.
        if (nextAutomation.getPosition() > clipPositionRangeEnd) {
          // corner case: play range ends completely inside the current segment.
          if (rightSeg != null && previousAutomation == rightSeg.get()) {
            segmentSource.automationAfterEndPointWillBePlayedBack(
              previousAutomation, clipPosition,
              targetClipPosition, sectionTargetRangeEnd);
          } else {
            segmentSource.automationSegmentWillBePlayedBack(
              previousAutomation, nextAutomation,
              clipPosition, clipPositionRangeEnd, targetClipPosition);
          }
          segmentSource.endSection(
            tc, clipPosition, playRangeLength, range2Target, lcrChoice);
          return;
        }
        // A whole segment is played and the target time advances by the next point's distance from
        // the start.
        segmentSource.automationWillBePlayedBack(
          previousAutomation, nextAutomation, targetClipPosition);
        targetClipPosition += nextAutomation.getPosition() - clipPosition;
        if (!segmentSource.wantsMore()) {
          segmentSource.endSection(
            tc, clipPosition, playRangeLength, range2Target, lcrChoice);
          return;
        }
        // The range ends exactly on the next point, so nothing is left to play.
        if (nextAutomation.getPosition() == clipPositionRangeEnd) {
          segmentSource.endSection(
            tc, clipPosition, playRangeLength, range2Target, lcrChoice);
          return;
        }
      } else {
        // Decodes the insertion index; a result of -3 gives index 2.
        currentAutomationIndex = -position - 1;
        if (currentAutomationIndex == count) {
          // edge case: play range begins after the automation ends,
          // fill the complete range with the last automation point value.
          segmentSource.automationAfterEndPointWillBePlayedBack(getPoint(count - 1),
            clipPosition + (targetClipPosition - range2Target),
            targetClipPosition, sectionTargetRangeEnd);
          segmentSource.endSection(
            tc, clipPosition, playRangeLength, range2Target, lcrChoice);
          return;
        }

        if (currentAutomationIndex == 0) {
          // edge case: play range begins before the first automation point.
          AutomationPoint first = firstPoint;
          // The whole range lies before the first point, or ends on it without being inclusive, so
          // it plays the first point's value.
          if (first.getPosition() > clipPositionRangeEnd
                || (first.getPosition() >= clipPositionRangeEnd && !segmentSource.isInclusive())){
            segmentSource.automationBeforeStartPointWillBePlayedBack(first,
              clipPosition, targetClipPosition, sectionTargetRangeEnd);
            segmentSource.endSection(
              tc, clipPosition, playRangeLength, range2Target, lcrChoice);
            return;
          }
          // Plays the stretch before the first point: with clipPosition 2 and the first point at
          // 5, offset is 3, newEnd is 2, and the target span runs from T to T + 3.
          double offset = first.getPosition() - clipPosition;
          double newEnd = first.getPosition() - offset;
          segmentSource
            .automationBeforeStartPointWillBePlayedBack(
              first, newEnd, targetClipPosition, targetClipPosition + offset);
          targetClipPosition += offset;
        } else {
          assert DocumentMasterChecks.checkMajor3(currentAutomationIndex < count);
          AutomationPoint next = getPoint(currentAutomationIndex);
          AutomationPoint underlying = getPoint(currentAutomationIndex - 1);
          assert DocumentMasterChecks.checkMajor3(next.getPosition() > clipPosition);
          assert DocumentMasterChecks.checkMajor3(underlying.getPosition() < clipPosition);

          // The next point is at or past the end, so exactly one partial segment is played.
          if (next.getPosition() >= clipPositionRangeEnd) {
            if (leftSeg != null && next == leftSeg.get()) {
              segmentSource.automationBeforeStartPointWillBePlayedBack(next,
                clipPosition, range2Target, range2Target + (clipPositionRangeEnd - clipPosition));
            } else if (rightSeg != null && underlying == rightSeg.get()) {
              segmentSource.automationAfterEndPointWillBePlayedBack(underlying,
                clipPosition, range2Target, range2Target + (clipPositionRangeEnd - clipPosition));
            } else{
              segmentSource.automationSegmentWillBePlayedBack(
                underlying, next, clipPosition, clipPositionRangeEnd, range2Target);
            }
            // only one segment to be played in section
            segmentSource.endSection(
              tc, clipPosition, playRangeLength, range2Target, lcrChoice);
            return;
          }

          // Maps the next point's source time into target time.
          double nextTargetPosition = next.getPosition() - clipPosition + range2Target;
          if (leftSeg != null && next == leftSeg.get()) {
            segmentSource.automationBeforeStartPointWillBePlayedBack(next,
              clipPosition, range2Target, nextTargetPosition);
          } else if (rightSeg != null && underlying == rightSeg.get()) {
            segmentSource.automationAfterEndPointWillBePlayedBack(underlying,
              clipPosition, range2Target, nextTargetPosition);
          } else {
            segmentSource.automationSegmentWillBePlayedBack(
              underlying, next, clipPosition, next.getPosition(), range2Target);
          }
          targetClipPosition = nextTargetPosition;
        }
      }

      assert DocumentMasterChecks.checkMajor3(currentAutomationIndex != -1);
      assert DocumentMasterChecks.checkMajor3(currentAutomationIndex < count);
      assert DocumentMasterChecks.checkMajor3(getPoint(currentAutomationIndex).getPosition() <= clipPositionRangeEnd);
      assert DocumentMasterChecks.checkMajor3(targetClipPosition <= sectionTargetRangeEnd);

      // play through the remaining events of the range
      for (int i = currentAutomationIndex; i < count - 1; i++) {
        if (!segmentSource.wantsMore()) {
          segmentSource.endSection(
            tc, clipPosition, playRangeLength, range2Target, lcrChoice);
          return;
        }
        previousAutomation = getPoint(i);
        if (previousAutomation.isInactive()) {
          continue;
        }

        int nextAutomationIndex = i + 1;
        while (nextAutomationIndex < count) {
          if (getPoint(nextAutomationIndex).isInactive()) nextAutomationIndex++;
          else break;
        }
        // No active point remains, so the rest is filled after the loop.
        if (nextAutomationIndex == count) break;

        AutomationPoint nextPoint = getPoint(nextAutomationIndex);
        // The next point lands exactly on the range end with no later point at that same time, so
        // this segment is the last one.
        if (nextPoint.getPosition() == clipPositionRangeEnd
          && (nextPoint.getNext() == null || nextPoint.getNext().getPosition() > clipPositionRangeEnd)) {
          if (leftSeg != null && nextPoint == leftSeg.get()) {
            segmentSource.automationBeforeStartPointWillBePlayedBack(nextPoint,
              previousAutomation.getPosition(), targetClipPosition, sectionTargetRangeEnd);
          } else if (rightSeg != null && previousAutomation == rightSeg.get()) {
            segmentSource.automationAfterEndPointWillBePlayedBack(previousAutomation,
              previousAutomation.getPosition(), targetClipPosition, sectionTargetRangeEnd);
          } else {
            segmentSource.automationWillBePlayedBack(
              previousAutomation, nextPoint, targetClipPosition);
          }
          segmentSource.endSection(
            tc, clipPosition, playRangeLength, range2Target, lcrChoice);
          // we're done
          return;
        }
        // next is after the end
        if (nextPoint.getPosition() > clipPositionRangeEnd) {
          if (leftSeg != null && nextPoint == leftSeg.get()) {
            segmentSource.automationBeforeStartPointWillBePlayedBack(nextPoint,
              previousAutomation.getPosition(), targetClipPosition, sectionTargetRangeEnd);
          } else if (rightSeg != null && previousAutomation == rightSeg.get()) {
            segmentSource.automationAfterEndPointWillBePlayedBack(previousAutomation,
              previousAutomation.getPosition(), targetClipPosition, sectionTargetRangeEnd);
          } else {
            segmentSource.automationSegmentWillBePlayedBack(previousAutomation, nextPoint,
              previousAutomation.getPosition(), clipPositionRangeEnd, targetClipPosition);
          }
          // we're done
          segmentSource.endSection(
            tc, clipPosition, playRangeLength, range2Target, lcrChoice);
          return;
        }

        // next must be before end
        double targetClipPositionNext = nextPoint.getPosition() - clipPosition + range2Target;
        if (leftSeg != null && nextPoint == leftSeg.get()) {
          segmentSource.automationBeforeStartPointWillBePlayedBack(nextPoint,
            previousAutomation.getPosition(), targetClipPosition,
            targetClipPositionNext);
        } else if (rightSeg != null && previousAutomation == rightSeg.get()) {
          segmentSource.automationAfterEndPointWillBePlayedBack(previousAutomation,
            previousAutomation.getPosition(), targetClipPosition,
            targetClipPositionNext);
        } else {
          segmentSource.automationWillBePlayedBack(
            previousAutomation, nextPoint, targetClipPosition);
        }

        targetClipPosition = targetClipPositionNext;
      }

      // fill the rest of the range with the last automation point value
      if (segmentSource.wantsMore() && targetClipPosition <= sectionTargetRangeEnd) {
        AutomationPoint lastPoint = getPoint(count - 1);
        segmentSource.automationAfterEndPointWillBePlayedBack(lastPoint,
          clipPosition + (targetClipPosition - range2Target), targetClipPosition, sectionTargetRangeEnd);
      }
      segmentSource.endSection(
        tc, clipPosition, playRangeLength, range2Target, lcrChoice);
    }
  }

  // Plays the range once up to the loop boundary, then repeats the loop until the range length is filled.
  public void playLoopedSegments(
      double position,
      double length,
      double targetPosition,
      double loopStart,
      double loopEnd,
      int lcrChoice,
      ClipContext tc,
      double loopOffset,
      SegmentPlayer segmentSource)
  {
    // Plays the start up to loopStart, or to loopEnd when already inside the loop, then whole loop
    // passes, the last one cut short. Position 2, length 10, loop 4 to 8, target 0 plays 2 to 4 at
    // 0, then 4 to 8 at 2, then 4 to 8 at 6.
    assert DocumentMasterChecks.checkMajor3(length >= 0.0);
    assert DocumentMasterChecks.checkMajor3(loopEnd > loopStart);
    assert DocumentMasterChecks.checkMajor3(position < loopEnd);

    double firstEnd;
    if (position < loopStart) {
      firstEnd = loopStart;
    } else {
      firstEnd = loopEnd;
    }
    double min = Math.min(position + length, firstEnd);
    int choice = lcrChoice;
    playRange(position, min - position, targetPosition, choice, tc, segmentSource);
    double targetEnd = length + targetPosition;
    double loopLength = loopEnd - loopStart;
    double nextTarget;
    for (double target = min - position + targetPosition; segmentSource.wantsMore() && target < targetEnd; target = nextTarget) {
      // Each pass gets the next choice number after the one used for the first chunk.
      choice++;
      nextTarget = target + loopLength;
      double segmentEnd;
      if (nextTarget > targetEnd) {
        segmentEnd = loopStart + (targetEnd - target);
      } else {
        segmentEnd = loopEnd;
      }
      assert DocumentMasterChecks.checkMajor3(segmentEnd <= loopEnd);
      playRange(loopStart, segmentEnd - loopStart, target, choice, tc, segmentSource);
    }
  }

  public AutomationCurve renderCurve(ClipContext tc, LaneTrack scale) {
    // An empty lane gives an empty curve in the lane's time base.
    if (!hasPoints()) {
      return scale.createCurve(timeBase);
    }
    PointItem first = firstEvent();
    AutomationPoint last = (AutomationPoint) lastEvent();
    double start = first.getPosition();
    double end = last.getPosition();
    // Renders from the first to the last point at the same target times, then appends the last
    // point if the rendered curve stops short of it.
    AutomationCurve curve = renderRange(start, end - start, start, tc, scale);
    if (!curve.hasEntries() || curve.lastEntry().getPosition() < end) {
      curve.add(scale.createPoint(end, ((LaneTrack) tc.getShape()).valueForPoint((AutomationPointView) last), last.getInterpolation(), last.getOffset()));
    }
    return curve;
  }

  public AutomationCurve renderRangeWithOffset(double position, double length, double targetPosition, ClipContext tc, LaneTrack scale, double offset) {
    assert DocumentMasterChecks.checkMajor3(length >= 0.0);
    assert DocumentMasterChecks.checkMajor3(tc != null);
    assert DocumentMasterChecks.checkMajor3(scale != null);
    // Builds a curve in beats from one playRange pass with choice 0; an empty lane returns the
    // empty curve.
    AutomationCurve curve = scale.createCurve(TimeBase.BEATS);
    if (pointCount() > 0) {
      PointBuilder builder = PointBuilders.wrap((LaneTrack) tc.getShape(), new LanePointBuilder(curve, scale, offset, false));
      playRange(position, length, targetPosition, 0, tc, new BuilderSegmentPlayer(builder));
      builder.finish();
    }
    return curve;
  }

  public final AutomationCurve renderRange(double position, double length, double targetPosition, ClipContext tc, LaneTrack scale) {
    // Uses an offset of -1.0 for the builder.
    return renderRangeWithOffset(position, length, targetPosition, tc, scale, -1.0);
  }

  public AutomationCurve renderLoopedRange(
      double position, double length, double targetPosition, double loopStart, double loopEnd,
      int lcrChoice, ClipContext tc, LaneTrack scale, double loopOffset)
  {
    assert DocumentMasterChecks.checkMajor3(tc != null);
    assert DocumentMasterChecks.checkMajor3(scale != null);
    // Same as renderRange but played through playLoopedSegments.
    AutomationCurve curve = scale.createCurve(TimeBase.BEATS);
    if (pointCount() > 0) {
      PointBuilder builder = PointBuilders.wrap((LaneTrack) tc.getShape(), new LanePointBuilder(curve, scale, -1.0, false));
      playLoopedSegments(position, length, targetPosition, loopStart, loopEnd, lcrChoice, tc, loopOffset, new BuilderSegmentPlayer(builder));
      builder.finish();
    }
    return curve;
  }

  public TimeRange renderTimeRange(double rangeStart, double position, double length, ClipContext tc, LaneTrack scale) {
    return renderTimeRangeWithOffset(rangeStart, position, length, tc, scale, -1.0);
  }

  public TimeRange renderTimeRangeWithOffset(double rangeStart, double position, double length, ClipContext tc, LaneTrack scale, double offset) {
    assert DocumentMasterChecks.checkMajor3(tc != null);
    assert DocumentMasterChecks.checkMajor3(scale != null);
    // Renders at target time 0, so curve times are relative to the range start at rangeStart.
    return TimeRange.create(rangeStart, length, renderRangeWithOffset(position, length, 0.0, tc, scale, offset));
  }

  public TimeRange renderLoopedTimeRange(
      double rangeStart, double position, double length, double loopStart, double loopEnd,
      ClipContext tc, LaneTrack scale, double loopOffset)
  {
    assert DocumentMasterChecks.checkMajor3(tc != null);
    assert DocumentMasterChecks.checkMajor3(scale != null);
    // Looped variant; the first chunk uses choice 0.
    return TimeRange.create(rangeStart, length, renderLoopedRange(position, length, 0.0, loopStart, loopEnd, 0, tc, scale, loopOffset));
  }

  public TrackHolderPlaceholder findContainer() {
    // Always returns null.
    return null;
  }

  @Override
  public final List eventList() {
    return points();
  }

  @Override
  public final List controlEvents() {
    // Automation lanes have no control events.
    return List.of();
  }

  public boolean isConstant(LaneTrack scale) {
    // NaN marks that no value has been seen, so an empty lane counts as constant.
    double value = Double.NaN;
    for (AutomationPoint event : (List<AutomationPoint>) points()) {
      double curValue = event.valueFor((CurveShape) scale);
      if (!Double.isNaN(value) && (curValue != value)) {
        return false;
      }
      value = curValue;
    }
    return true;
  }

  @Override
  public AutomationPointView createEvent(double position, double data, InterpolationMode newInterp, double defaultData, CurveShape defaultScale) {
    return pointAt(position, data, newInterp, defaultData, defaultScale);
  }

  @Override
  public CurveShape getShape() {
    return getTrack();
  }

  @Override
  public boolean isEmpty() {
    return !hasPoints();
  }

  @Override
  public TimeRange createRange(double start, double end, TimeContext context) {
    return rangeAt(start, end, (LaneTrack) context);
  }

  @Override
  public AutomationPoint getPointAt(double time) {
    // Returns the point found exactly at that time by eventAt.
    return eventAt(time);
  }

  @Override
  public void applyRange(TimeRange range) {
    LaneTrack scale = getTrack();
    // Inserts the range's clip at its start using the lane's track and that track's default value.
    insertRangeAt(range, scale, defaultValue(scale));
  }

  @Override
  public void bind(com.drarovan.flt.document.core.master.Clip clip) {
    boundClip = clip;
  }

  /**
   * Returns the clip given to bind, or null before bind is called.
   */
  public com.drarovan.flt.document.core.master.Clip getBoundClip() {
    return boundClip;
  }
}
