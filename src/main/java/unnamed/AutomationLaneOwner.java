/*
 * Keeps the automation lanes of one track and routes automation edits into them. Each lane is tied
 * to a clip, and lanes are found by matching that clip against a parameter over the streams that
 * subclasses supply. Immediate edits begin a transaction on this owner or on the track, make sure
 * the lane exists, change the arranger or launcher lane, then commit. Deferred variants only look
 * up an existing lane and schedule an operation on the document, which later calls back into the
 * public insert methods. Moves and clears wrap the base-class change in
 * beginLaneChange/endLaneChange on the automation set, and a pending flag folds repeated
 * stale-lane cleanups into one scheduled update.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.IDocument;
import com.drarovan.flt.document.core.iface.Parameter;
import com.drarovan.flt.document.core.master.AutomationSet;
import com.drarovan.flt.document.core.master.Clip;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.Track;
import com.drarovan.ramona.core.Collector;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ObjectTree;
import com.drarovan.ramona.core.Selectable;
import com.drarovan.ramona.core.Transaction;
import com.drarovan.ramona.core.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Subclasses supply the lane streams and the insertion index for new lanes. Every lookup here and
 * every placement of a new lane goes through those members.
 */
public abstract class AutomationLaneOwner extends LaneContainerBase implements LaneHost
{
	protected AutomationLaneOwner()
	{
	}

	/**
	 * The base container is initialized before the refresh runs, so refreshLanes works on an
	 * initialized container.
	 */
	protected final void initLanes()
	{
		super.initContainer();
		refreshLanes();
	}

	/**
	 * Gives the position where placeLane inserts a newly created lane. The flag is passed through
	 * unchanged from createLane or createMidiLane.
	 */
	protected abstract int getOrFindLaneIndex(AutomationLane lane, boolean isABParam);

	@Override
	protected AutomationLane createLane(final Clip p, final boolean aBObject, final boolean showLane, final boolean selectLane)
	{
		assert Checks.checkValue(p != null);
		assert Checks.checkValue(p.getTrack() == getTrack());

		final AutomationLane existingLane = findLane((Parameter) p);
		if (existingLane != null)
		{
			return existingLane; // done already
		}

		final Transaction transaction = new AddAutomationLaneTransaction(this, p);
		if (!transaction.begin(this, "Add Automation Lane"))
		{
			throw new IllegalStateException();
		}

		// Read before createLaneFor inserts the lane. Read afterwards it would never be zero, and
		// the panel-reveal case below could never happen.
		final boolean firstLane = getLaneCount() == 0;
		final AutomationLane lane = createLaneFor(p, aBObject, showLane);

		final Document clipHost = getClipHost();
		// Selection needs a writable document and this node attached under a tree root. A detached
		// or read-only owner still gets the lane but leaves the selection unchanged.
		if (selectLane && !getClipHost().isReadOnly() && ObjectTree.findRoot((TreeNode) this) != null)
		{
			final EditorState editorState = clipHost.getEditorState();

			// The track panel is forced visible only when this is the first lane, the clip is not
			// internal and the panel is hidden.
			if (firstLane && !p.isInternal() && !editorState.getPanelState().isVisible())
			{
				getTrack().getPanel().setVisible(true);
			}

			editorState.getSelection().select((Selectable) lane);
		}
		transaction.commit();
		return lane;
	}

	public AutomationLane ensureLane(final Parameter p)
	{
		// Passes aBObject false with show and select both true, so the lane is visible and
		// selected when the document allows it.
		return addLane(p, false, true, true);
	}

	public AutomationLane ensureMidiLane(final int channel, final ControlType type, final int key, final Consumer init)
	{
		// Same as getOrCreateMidiLane but runs init on the MIDI clip inside the transaction.
		return createMidiLane(channel, type, key, init);
	}

	public AutomationLane getOrCreateMidiLane(final int channel, final ControlType type, final int key)
	{
		return createMidiLane(channel, type, key, null);
	}

	private AutomationLane createMidiLane(final int channel, final ControlType type, final int key, final Consumer init)
	{
		// Channel must be 0 to 15. The key limit depends on the type: an NRPN key may go up to
		// 0x3FFF, any other type up to 0x7F. For example, key 300 passes for NRPN and fails for
		// any other type.
		assert Checks.checkValue(channel >= 0 && channel < 16);
		assert Checks.checkValue(type != null);
		assert Checks.checkValue(key >= 0 && key < (type == ControlType.NRPN ? 0x4000 : 0x80));
		// Types without a key must pass key 0.
		assert Checks.checkValue(key == 0 || MidiAutomationPoint.hasKey(type));

		final Track track = getTrack();
		final MidiAutomationSource aSource = track.getMidiAutomationSource();
		assert Checks.checkValue(aSource != null);

		final Transaction transaction = new AddMidiAutomationLaneTransaction(this, channel, type, key);
		// create MIDI lane on the track
		AutomationLane lane = null;
		// If begin returns false, nothing is created and lane stays null. With assertions off, the
		// method then returns null.
		if (transaction.begin(track, "Add MIDI Automation Lane"))
		{
			// The MIDI point is fetched or created in the track's MIDI source before the lane
			// lookup, so the clip built from it matches any lane made earlier for the same
			// channel, type and key.
			final MidiAutomationPoint event = aSource.getOrCreate(channel, type, key);
			assert Checks.checkMajorValue(event != null);

			final Clip p = Clip.forMidi(event);
			lane = findLane((Parameter) p);
			// Only a newly created lane is revealed on the panel. An existing lane is reused as
			// is.
			if (lane == null)
			{
				lane = createLaneFor(p, true, true);
				assert Checks.checkMinorValue(lane != null);
				track.getPanel().reveal((Parameter) p);
			}

			// init runs for both new and reused lanes and receives the clip, not the lane.
			if (init != null)
			{
				init.accept(p);
			}

			// Listeners are notified inside the transaction, before commit, even when the lane
			// already existed.
			notifyLanesChanged();
			transaction.commit();
		}

		assert Checks.checkMinorValue(lane != null);
		return lane;
	}

	private AutomationLane createLaneFor(final Clip p , final boolean aBObject, final boolean showLane)
	{
		// No init callback is passed, so the lane is only created and placed.
		return createLaneFull(p , aBObject , showLane , null);
	}

	private AutomationLane createLaneFull(final Clip p , final boolean aBObject, final boolean showLane, final Consumer<CurveView> init)
	{
		final Track track = getTrack();
		// The order index is drawn from the track before the lane exists. Every created lane takes
		// a fresh index, which is later set on its launcher lane.
		final int orderIndex = track.nextOrderIndex();

		final ButtonRef button = p.getButton();

		if (button != null)
		{
			// Resets the clip's button, when it has one, before the new lane is built.
			button.reset();
		}

		final AutomationLane lane = AutomationLane.create(p.getId(), showLane);
		// A hidden lane gets no binding of its arranger points to the clip.
		if (showLane)
		{
			lane.getArrangerLane().getPoints().bind(p);
		}

		// Layout state is copied from the track's layout group only when this owner is attached
		// and the track is a ContentTrack. Otherwise the lane keeps its default group setting.
		if (TreeUtil.isAttached((TreeNode) this) && track instanceof final ContentTrack contentTrack)
		{
			final LayoutGroup group = contentTrack.getLayoutGroup();
			lane.getGroupSetting(GroupKey.of(group)).set(group.getLayoutState());
		}

		lane.getLauncherLane().setOrder(orderIndex);
		// Inserted at the index from getOrFindLaneIndex, so init below sees a lane already in the
		// container.
		placeLane(lane , aBObject);
		if (init != null)
		{
			init.accept(lane);
		}
		return lane;
	}

	private void placeLane(final AutomationLane lane , final boolean aBObject)
	{
		// The index is computed with the lane already built, so subclasses can inspect it when
		// choosing a position.
		final int index = getOrFindLaneIndex(lane , aBObject);
		insertLane(lane , index);
	}

	protected void collectLaneRemoval(final Collector k , final Clip p)
	{
		// A clip that has moved to another track makes the collector skip instead of adding this
		// node.
		if (p.getTrack() != getTrack())
		{
			// ignore clips that are no longer on our parent track
			k.skip();
			return;
		}

		// This node is added only when no lane for the clip exists yet. A clip that already has a
		// lane adds nothing.
		if (findLane((Parameter) p) == null)
		{
			k.add(getNode());
		}
	}

	private void collectMidiLaneCreation(final Collector k , final int channel, final ControlType type, final int key)
	{
		final Track track = getTrack();
		final MidiAutomationSource ms = track.getMidiAutomationSource();
		// This node is added only when the MIDI source has no point for this channel, type and key
		// yet.
		if (ms.find(channel, type, key) == null)
		{
			k.add(getNode());
		}
	}

	public void deleteAutomationFor(final LaneSelector selector)
	{
		// The selector is cast both to a clip lane reference and to a curve view, so only lanes
		// that implement both can be passed. The undo title includes the clip's name.
		final Clip p = (Clip) selector.getTarget();
		final ClipLaneRef lane = (ClipLaneRef) selector;
		final Transaction transaction = new DeleteLaneAutomationTransaction(this, p, lane);
		if (transaction.begin(this, "Delete Automation for " + p.getName()))
		{
			// The flag true makes removeLane detach the lane and bracket the removal with button
			// updates.
			removeLane((CurveView) selector , true);
			transaction.commit();
		}
	}

	@Override
	protected void deleteAutomationForSelector(final ButtonRef button)
	{
		// Buttons are compared by identity. When no lane uses this button, nothing happens and no
		// transaction is opened.
		final AutomationLane lane = findLaneForSelector((ClipSelector) button);
		if (lane != null)
		{
			deleteAutomationFor((LaneSelector) lane);
		}
	}

	public void deleteAutomation(final LaneTarget target)
	{
		final Transaction transaction = new DeleteAutomationTransaction(this, target);
		if (transaction.begin(this, "Delete Automation"))
		{
			// The target must be a CurveView, which the cast here requires.
			removeLane((CurveView) target , true);
			transaction.commit();
		}
	}

	@Override
	public void removeLane(final CurveView lane , final boolean isABParam)
	{
		final ClipLaneRef remove = (ClipLaneRef) lane;
		if (isABParam)
		{
			final ButtonRef button = remove.getClip().getButton();
			if (button != null)
			{
				button.beginUpdate();
			}
			remove.setParent((LaneParent) null);
		}
		super.removeLane(remove , isABParam);
		if (isABParam)
		{
			// The button is read again after removal rather than reused, so endUpdate goes to
			// whatever button the clip has at that point.
			final ButtonRef button = remove.getClip().getButton();
			if (button != null)
			{
				button.endUpdate();
			}
		}
	}

	public void collectClipLaneRemoval(final Collector k , final ClipLaneRef lane)
	{
		// A lane whose automation set is not this track is skipped, as in collectLaneRemoval.
		if (lane.getAutomationSet() != getTrack())
		{
			// ignore clips that are no longer on our parent track
			k.skip();
			return;
		}

		// Both this node and the lane's content node are added, since removing the lane touches
		// both.
		k.add(getNode());
		k.add(lane.getContentNode());
	}

	@Override
	public void moveLane(final CurveView lane , final int newIndex)
	{
		super.moveLane(lane , newIndex);
		// After the base move, the track is notified through laneAdded with the moved lane.
		getTrack().laneAdded((AutomationLane) lane);
	}

	@Override
	protected void moveLaneWithState(final CurveView view , final int newIndex , final boolean undo)
	{
		assert Checks.checkValue(view != null);
		final AutomationLane lane = (AutomationLane) view;
		final AutomationSet ats = lane.getAutomationSet();
		// The base move runs between beginLaneChange and endLaneChange on the lane's own
		// automation set, not necessarily getTrack().
		ats.beginLaneChange(lane);
		super.moveLaneWithState(view , newIndex , undo);
		ats.endLaneChange(lane);
	}

	@Override
	protected void clearLanes()
	{
		final AutomationSet ats = getTrack();
		// The snapshot is taken before clearing, so the end loop visits exactly the lanes that
		// were begun, whatever clearing does to the container's list.
		final List<AutomationLane> lanes = new ArrayList<>(getLanes());
		for (final AutomationLane lane : lanes)
		{
			ats.beginLaneChange(lane);
		}
		super.clearLanes();
		for (final AutomationLane lane : lanes)
		{
			ats.endLaneChange(lane);
		}
	}

	@Override
	public void moveClip(final ClipLane lane , final int newIndex)
	{
		assert Checks.checkValue(lane != null);
		final AutomationSet ats = getTrack();
		// The lane gets a fresh order index from the automation set before the base move, and
		// laneAdded is sent after it.
		final int index = ats.nextOrderIndex();
		lane.getLauncherLane().setOrder(index);
		super.moveClip(lane , newIndex);
		ats.laneAdded(lane);
	}

	@Override
	protected void moveClipWithState(final ClipLane aLane , final int newIndex , final boolean undo)
	{
		assert Checks.checkValue(aLane != null);
		// Uses the clip lane's own automation set for the bracketing, the same way
		// moveLaneWithState does for arranger lanes.
		final AutomationSet ats = aLane.getAutomationSet();

		ats.beginLaneChange(aLane);

		super.moveClipWithState(aLane , newIndex , undo);
		ats.endLaneChange(aLane);
	}

	@Override
	protected void clearClips()
	{
		final List<ClipLane> lanes = getClipTargets();
		// Calls beginLaneChange on each clip lane's own automation set before the base clear runs.
		for (final ClipLane l : lanes)
		{
			final AutomationSet ats = l.getAutomationSet();
			ats.beginLaneChange(l);
		}
		super.clearClips();
	}

	@Override
	protected void insertArrangementPoint(final Clip p , final double time, final double value, final double curve,
		final boolean withCurve, final boolean selected, final InterpolationMode mode, final Element grid)
	{
		// Wraps the single point in one-element arrays. The curve array is null unless withCurve
		// is set, and both the clear-others and clear-neighbors flags are false.
		requestArrangementEvents(p, new double[] { time }, new double[] { value },
			withCurve ? new double[] { curve } : null, selected, mode, false, false, grid);
	}

	@Override
	protected void insertArrangementCurvePoint(final Clip p , final double time, final double value, final double curve, final InterpolationMode mode, final Element grid)
	{
		// Always passes the curve and marks the point selected, with clearing off.
		queueArrangementEvents(p, new double[] { time }, new double[] { value },
			new double[] { curve }, true, mode, false, grid);
	}

	@Override
	protected void insertArrangementEvents(final Clip p
		, final double[] times
		, final double[] values
		, final double[] curves
		, final boolean makeSelected
		, final InterpolationMode mode
		, final boolean clearOthers
		, final boolean clearNeighbors
		, final Element grid)
	{
		final Track t = getTrack();
		assert Checks.checkMajorValue(p != null);
		assert Checks.checkMajorValue(p.getTrack() == t);
		// Pending scheduled operations are flushed first, so deferred inserts reach the lane
		// before this one and are not applied on top of it later.
		getClipHost().flushPending();
		final Transaction transaction = new InsertArrangementEventsTransaction(this, p);
		if (transaction.begin(this, "Insert Arrangement Automation Events"))
		{
			// prepareLane makes sure the lane exists before findLane, so the lookup below is
			// expected to succeed. The null operation selects the immediate path in
			// insertArrangementEventsChecked.
			prepareLane((Parameter) p , true, clearNeighbors);
			insertArrangementEventsChecked(findLane((Parameter) p) , times , values , curves , makeSelected , mode , clearOthers , p.getCurveShape() , grid , null);
			transaction.commit();
		}
	}

	@Override
	protected void insertArrangementEventsDeferred(final Clip p, final double[] times, final double[] values,
		final double[] curves, final boolean selected, final InterpolationMode mode, final boolean clear, final Element grid)
	{
		final Document cTree = getClipHost();
		final ClipLaneRef lane = findAnyLane(p);
		// Without a lane or clip lane for p, the request is dropped silently and nothing is
		// scheduled.
		if (lane == null)
		{
			return;
		}
		assert Checks.checkValue(lane.getClip().matches(p));

		// Only the lane and the data are captured. The insert runs when the document processes its
		// schedule.
		cTree.schedule(new ArrangementInsertOperation(times, values, curves, mode, lane, clear, grid));
	}

	public void insertArrangementEventsChecked(
		final ClipLaneRef clipRef,
		final double inTimes[], final double inValues[], final double inCurves[],
		final boolean selected, final InterpolationMode shape, final boolean clearLane, final CurveShape time, final Element grid,
		final ArrangementInsertOperation transaction)
	{
		// Preconditions: at least one time, values of the same length, and curves either absent or
		// of the same length.
		assert Checks.checkValue(inTimes != null);
		assert Checks.checkValue(inValues != null);
		assert Checks.checkValue(inTimes.length > 0);
		assert Checks.checkValue(inValues.length == inTimes.length);
		assert Checks.checkValue(inCurves == null || inCurves.length == inTimes.length);

		final Clip clip = clipRef.getClip();
		assert Checks.checkValue(clip != null);
		final ArrangerLane arrangerLane = clipRef.getArrangerLane();
		assert Checks.checkValue(arrangerLane != null);

		// The range split is tried only when clearing and given at least two times. With a single
		// time, or when compute returns null, everything is inserted in one part.
		final CycleSplit rangeResult = clearLane && inTimes.length > 1 ? CycleSplit.compute(arrangerLane, inTimes[0], inTimes[inTimes.length - 1]) : null;

		if (rangeResult == null)
		{
			// Points are selected through the grid only on the immediate path (no operation) when
			// a grid is given. The operation path passes no selector.
			insertArrangementEventsPart(clipRef, inTimes, inValues, inCurves, selected, shape, clearLane, time, grid, transaction,
				transaction == null && grid != null ? events -> grid.getSelection().selectAll((Collection) events) : null);
			return;
		}

		// split events into the parts before, after and inside the range
		final PointArrays inPoints = new PointArrays(inTimes, inValues, inCurves);

		final boolean hasTransaction = transaction != null;

		final ArrayList<Object> clippedPoints = new ArrayList<>();
		// On the immediate path with a grid, points from all parts are gathered here so they can
		// be selected once at the end.
		final Consumer<List<Object>> transactionEventAdder = !hasTransaction && grid != null ? clippedPoints::addAll : null;

		// Example: times 0 to 8 split with a range of 2 to 6. The slice 0 to 2 goes into the
		// before clip, the slice 6 to 8 into the after clip, and 2 to 6 into the lane with
		// clearing forced on.
		if (rangeResult.getBefore() != null)
		{
			// insert into the part before the range
			insertPointEventsAt(clipRef, inPoints.slice(inPoints.getFirstTime(), rangeResult.getStart(), shape), rangeResult.getBefore(), selected, shape, time, hasTransaction, transactionEventAdder);
		}

		if (rangeResult.getAfter() != null)
		{
			// insert into the part after the range
			insertPointEventsAt(clipRef, inPoints.slice(rangeResult.getEnd(), inPoints.getLastTime(), shape), rangeResult.getAfter(), selected, shape, time, hasTransaction, transactionEventAdder);
		}

		// An empty or inverted range inserts nothing in the middle part.
		if (rangeResult.getEnd() > rangeResult.getStart())
		{
			// insert the part inside the range
			final PointArrays liveRangeBounds = inPoints.slice(rangeResult.getStart(), rangeResult.getEnd(), shape);
			// clearLane is passed as true for the middle part regardless of the caller, so the
			// range is always cleared there.
			insertArrangementEventsPart(clipRef, liveRangeBounds.getTimes(), liveRangeBounds.getValues(), liveRangeBounds.getCurves(), selected, shape, true, time, grid, transaction, transactionEventAdder);
		}

		if (transactionEventAdder != null)
		{
			grid.getSelection().selectAll((Collection) clippedPoints); // add all points as new list in order
		}
	}

	/**
	 * Inserts the points into the arranger lane of the clip reference, either through a new range when an operation is given or
	 * directly into the lane.
	 */
	private void insertArrangementEventsPart(final ClipLaneRef clipRef,
		final double inTimes[], final double inValues[], final double inCurves[],
		final boolean selected, final InterpolationMode shape, final boolean clearLane, final CurveShape curveShape,
		final Element grid, final ArrangementInsertOperation transaction,
		final Consumer transactionEventAdder)
	{
		final ArrangerLane arrangerLane = clipRef.getArrangerLane();
		final PointContainer lane = arrangerLane.getPoints();
		final double clearStart;
		final double clearEnd;
		// With an operation, a single time and a lane that already has points, the clear range
		// covers the whole lane from 0 to TimeLimits.MAX. In every other case it runs from the
		// first to the last given time.
		if (transaction != null && inTimes.length <= 1 && !lane.isEmpty())
		{
			// clear from content start to maximum value
			clearStart = 0.;
			clearEnd = TimeLimits.MAX;
		}
		else
		{
			clearStart = inTimes[0];
			clearEnd = inTimes[inTimes.length - 1];
		}

		if (transaction != null)
		{
			final TimeRange range = lane.createRange(clearStart, clearEnd, (TimeContext) curveShape);
			// Times become range-local by subtracting clearStart and rounding. For example, times
			// 4 and 6 with clearStart 4 become 0 and 2. When clearStart is 0 they stay absolute.
			final double[] localTimes = Arrays.stream(inTimes).map(e -> TimeUnits.round(e - clearStart)).toArray();
			range.getPoints().insertPoints(localTimes, inValues, shape, inCurves, selected, false, curveShape, transactionEventAdder);
			// The range is applied only after its points are filled.
			arrangerLane.applyRange(range);
		}
		else
		{
			// On the immediate path the span is cleared only when requested, and points go
			// straight into the lane.
			if (clearLane)
			{
				arrangerLane.clearRange(clearStart, clearEnd, (EditContext) grid);
			}
			lane.insertPoints(inTimes, inValues, shape, inCurves, selected, true, curveShape, transactionEventAdder);
		}
	}

	@Override
	protected void insertArrangementPointEvents(final Clip p, final double[] times, final double[] values, final InterpolationMode mode,
		final double[] curves, final boolean selected, final EventTarget ghostPoint, final int index, final Element m)
	{
		final Track track = getTrack();
		assert Checks.checkMajorValue(p != null);
		assert Checks.checkMajorValue(p.getTrack() == track);
		// Flushes deferred work first, as the other immediate inserts do. Here prepareLane is
		// asked not to clear neighbors.
		getClipHost().flushPending();
		final Transaction transaction = new InsertArrangementPointEventsTransaction(this, p);
		if (transaction.begin(this, "Insert Arrangement Automation Events"))
		{
			prepareLane((Parameter) p , true, false);
			// A null operation makes insertPointEvents create and insert its target clip
			// immediately.
			insertPointEvents(findLane((Parameter) p), times, values, mode, curves, selected, p.getCurveShape(), ghostPoint, index, m, null);
			transaction.commit();
		}
	}

	@Override
	protected void insertPointEventsDeferred(final Clip p
		, final double[] times
		, final double[] values
		, final InterpolationMode mode
		, final double[] curves
		, final boolean newContent
		, final EventTarget ghostPoint, final int preferredLaneIndex
		, final Element grid)
	{
		final Document cTree = getClipHost();
		final ClipLaneRef lane = findAnyLane(p);
		if (lane == null)
		{
			return;
		}
		// Uses matches rather than identity to compare the found lane's clip with p.
		assert Checks.checkValue(lane.getClip().matches(p));

		cTree.schedule(new PointInsertOperation(times, values, curves, lane, ghostPoint, preferredLaneIndex, this, mode, grid));
	}

	public void insertPointEvents(
		final ClipLaneRef clipRef,
		final double inTimes[], final double inValues[], final InterpolationMode shape,
		final double inCurves[], final boolean makeSelected, final CurveShape timeProvider,
		final EventTarget ghostPoint, final int preferredShpe, final Element grid,
		final PointInsertOperation inserter)
	{
		assert Checks.checkValue(inTimes != null);
		assert Checks.checkValue(inValues != null);
		assert Checks.checkValue(inTimes.length > 0);
		assert Checks.checkValue(inValues.length == inTimes.length);
		assert Checks.checkValue(inCurves == null || inCurves.length == inTimes.length);

		final Clip clip = clipRef.getClip();
		assert Checks.checkValue(clip != null);
		final ArrangerLane arrangerLane = clipRef.getArrangerLane();
		assert Checks.checkValue(arrangerLane != null);

		final double inFirst = inTimes[0];
		final double inLast = inTimes[inTimes.length - 1];
		// A ghost point given by the caller must overlap the span from the first to the last time.
		assert Checks.checkValue(ghostPoint == null || (ghostPoint.getStart() <= inLast && ghostPoint.getEnd() >= inFirst));

		final EventTarget intersectedPoint;
		if (ghostPoint != null)
		{
			intersectedPoint = ghostPoint;
		}
		else
		{
			// Without a ghost point, the span of the new automation clip starts as the span of the
			// given times.
			double targetStart = inFirst;
			double targetEnd = inLast;
			boolean continuesFront = false;
			boolean continuesBack = false;

			final Track track = getTrack();

			if (track instanceof final ContentTrack contentTrack)
			{
				final ContentIndex content = contentTrack.getArranger().getContentIndex();
				final List<HitSource> contentIntersections;

				// A single time looks up the one content item at that time. A longer span takes
				// every item inside it.
				if (inFirst == inLast)
				{
					final HitSource hit = (HitSource) content.getItemAt(inFirst);
					contentIntersections = hit != null ? Collections.singletonList(hit) : Collections.emptyList();
				}
				else
				{
					contentIntersections = content.getItemsIn(inFirst, inLast);
				}

				if (!contentIntersections.isEmpty())
				{
					final HitSource first = contentIntersections.get(0);
					final HitSource last = contentIntersections.get(contentIntersections.size() - 1);

					final double contentEdgeStart = first.getStart();
					final double contentEdgeEnd = last.getEnd();
					// The span grows to cover the first and last overlapping content items. An
					// edge counts as continued only when that item reaches past the given times on
					// that side.
					targetStart = Math.min(targetStart, contentEdgeStart);
					targetEnd = Math.max(targetEnd, contentEdgeEnd);

					continuesFront = first.getStart() <= inFirst;
					continuesBack = last.getEnd() >= inLast;
				}
			}

			// An edge not covered by content is snapped outward to the grid: the start down and
			// the end up.
			if (!continuesFront)
			{
				targetStart = grid.getGrid().snapDown(targetStart);
			}
			if (!continuesBack)
			{
				targetEnd = grid.getGrid().snapUp(targetEnd);
			}

			final PointItem preLanePoint = arrangerLane.getClipAt(inFirst);
			final PointItem postLanePoint = arrangerLane.getClipAt(inLast);
			// The trailing neighbor is the clip at the last time when it starts after the first
			// time and ends after the last one. Otherwise it is the next clip after the last time.
			final PointItem trailingPoint = postLanePoint != null && postLanePoint.getStart() > inFirst && postLanePoint.getEnd() > inLast ? postLanePoint : arrangerLane.getClipAfter(inLast);

			final double dropLeftBound = preLanePoint != null ? Math.max(targetStart, preLanePoint.getEnd()) : targetStart;
			// The left bound is pushed past the end of the clip found at the first time, the right
			// bound is pulled back to the trailing clip's start, and the clip is at least one TICK
			// long. Example: span 0 to 8, earlier clip ending at 2, trailing clip at 7 gives a
			// clip from 2 with length 5.
			final double startAfterLeft = Math.max(trailingPoint != null ? Math.min(targetEnd, trailingPoint.getStart()) : targetEnd, dropLeftBound + TimeUnits.TICK);

			assert Checks.checkValue(startAfterLeft >= dropLeftBound);

			intersectedPoint = arrangerLane.createClip(dropLeftBound, startAfterLeft - dropLeftBound);
			// With an operation the clip is only added. Otherwise the span is trimmed first, the
			// clip inserted, and it is selected when a grid is given.
			if (inserter != null)
			{
				arrangerLane.addClip((TimelineItem) intersectedPoint);
			}
			else
			{
				arrangerLane.trimRange(intersectedPoint.getStart(), intersectedPoint.getEnd(), ClearPolicy.getDefault(), grid);
				arrangerLane.insertClip(intersectedPoint);
				if (grid != null)
				{
					grid.getSelection().select((Selectable) intersectedPoint); // select point
				}
			}
		}
		// Because a created clip is never the ghost point, this is true only when both an
		// operation and a ghost point are given.
		final boolean newElement = inserter != null && intersectedPoint == ghostPoint;

		insertPointEventsInto(intersectedPoint, preferredShpe, inTimes, inValues, inCurves, makeSelected, shape, timeProvider, clip, newElement, null);
	}

	/**
	 * Inserts a slice of points into the given automation clip, shifted by the clip's media offset if it has media.
	 */
	private void insertPointEventsAt(
		final ClipLaneRef clipRef,
		final PointArrays inPoints,
		final EventTarget ghostPoint,
		final boolean makeSelected,
		final InterpolationMode pointShape,
		final CurveShape timeProvider,
		final boolean newElement,
		final Consumer transactionEventAdder)
	{
		// The time shift comes from the clip's media offset at the first point's position inside
		// the clip when media is enabled, and is 0 otherwise.
		final MediaInfo intersectionMedia = ghostPoint.getMedia();
		insertPointEventsInto(ghostPoint,
			intersectionMedia.isEnabled() ? MediaTime.toLocalOffset(ghostPoint.getTimeMode(), intersectionMedia.getStart(), intersectionMedia.getLength(), inPoints.getFirstTime() - ghostPoint.getStart()) : 0,
			inPoints.getTimes() , inPoints.getValues() , inPoints.getCurves() , makeSelected , pointShape, timeProvider, clipRef.getClip(), newElement, transactionEventAdder);
	}

	/**
	 * Returns the clip at time only when time lies strictly inside it. For a clip from 2 to 6,
	 * time 4 returns it, while 2 or 6 return null.
	 */
	private static EventTarget findPointEventTarget(final ArrangerLane lane, final double time)
	{
		final EventTarget targetPoint = (EventTarget) lane.getClipAt(time);
		if (targetPoint != null && targetPoint.getStart() < time && targetPoint.getEnd() > time)
		{
			return targetPoint;
		}
		return null;
	}

	private void insertPointEventsInto(final EventTarget intersectedPoint, final int timeShift
		, final double[] inTimes, final double[] inValues, final double[] inCurves, final boolean makeSelected
		, final InterpolationMode pointShape, final CurveShape timeProvider
		, final Clip clip, final boolean newElement
		, final Consumer transactionEventAdder)
	{
		final double inFirst = inTimes[0];
		final double inLast = inTimes[inTimes.length - 1];
		// A single point counts as new content. It takes the interpolation of the existing point
		// at its time, or HOLD when there is none, while several points use the given shape.
		final boolean newContent = inTimes.length == 1;
		// targetStart is the first time mapped into the clip's own time base, using the shift.
		final double targetStart = MediaTime.toClipTime(inFirst, intersectedPoint, timeShift);
		final ClipContent automation = intersectedPoint.getContent();

		final PointContainer lane = automation.getPoints();
		final AutomationPoint contentPoint = (AutomationPoint) lane.getPointAt(inFirst);
		final InterpolationMode usedPointShape = newContent ? (contentPoint != null ? contentPoint.getInterpolation() : InterpolationMode.HOLD) : pointShape;

		if (newElement)
		{
			// A new element gets a range of the points' length at targetStart, applied before it
			// is filled. Times are made local to the first point, so 10, 12 and 15 become 0, 2 and
			// 5.
			final TimeRange range = lane.createRange(targetStart, targetStart + (inLast - inFirst), (TimeContext) timeProvider);
			automation.applyRange(range);
			final double[] localTimes = Arrays.stream(inTimes).map(e -> e - inFirst).toArray();
			range.getPoints().insertPoints(localTimes, inValues, usedPointShape, inCurves, makeSelected, true, timeProvider, null);
		}
		else
		{
			// Otherwise times keep their spacing and start at targetStart. For example, 10, 12 and
			// 15 with targetStart 3 become 3, 5 and 8.
			final double[] offsetTimes = Arrays.stream(inTimes)
					.map(e -> e - inFirst + targetStart)
					.toArray();

			automation.insertPoints(clip, offsetTimes
					, inValues, inCurves, makeSelected, usedPointShape, null, transactionEventAdder);
		}
	}

	@Override
	protected void insertSlotPointEvents(final int index, final Clip p, final double[] times, final double[] values,
		final InterpolationMode mode, final double[] curves, final boolean selected, final EventTarget ghostPoint, final int preferredLaneIndex,
		final TrackContext context)
	{
		final Track track = getTrack();
		assert Checks.checkMajorValue(p != null);
		assert Checks.checkMajorValue(p.getTrack() == track);
		// Deferred operations are flushed before the transaction, and the lane is prepared with
		// neighbor clearing on.
		getClipHost().flushPending();

		final Transaction transaction = new InsertSlotPointEventsTransaction(this, p);
		if (transaction.begin(this, "Insert Arrangement Automation Events"))
		{
			prepareLane((Parameter) p , true, true);
			insertPointEventsForIndex(index, findLane((Parameter) p), times, values, mode, curves, selected, p.getCurveShape(), ghostPoint, preferredLaneIndex, context, null);
			transaction.commit();
		}
	}

	@Override
	protected void insertSlotPointEventsDeferred(final int clipIndex
		, final Clip p
		, final double[] times
		, final double[] values
		, final InterpolationMode mode
		, final double[] curves
		, final boolean newContent
		, final EventTarget ghostPoint, final int preferredLaneIndex
		, final TrackContext context)
	{
		final Document cTree = getClipHost();
		final ClipLaneRef lane = findAnyLane(p);
		if (lane == null)
		{
			return;
		}
		// Unlike the arrangement variants, this asserts that the lane's clip is the very same
		// object as p.
		assert Checks.checkValue(lane.getClip() == p);

		cTree.schedule(new SlotInsertOperation(times, values, curves, lane, ghostPoint, clipIndex, preferredLaneIndex, this, context));
	}

	public void insertPointEventsForIndex(
		final int clipIndex,
		final ClipLaneRef clipRef,
		final double inTimes[], final double inValues[], final InterpolationMode shape,
		final double inCurves[], final boolean makeSelected, final CurveShape timeProvider,
		final EventTarget ghostPoint, final int preferredShpe, final TrackContext context,
		final SlotInsertOperation inserter)
	{
		assert Checks.checkValue(inTimes != null);
		assert Checks.checkValue(inValues != null);
		assert Checks.checkValue(inTimes.length > 0);
		assert Checks.checkValue(inValues.length == inTimes.length);
		assert Checks.checkValue(inCurves == null || inCurves.length == inTimes.length);

		final Clip clip = clipRef.getClip();
		assert Checks.checkValue(clip != null);
		final LauncherLane launcherLane = clipRef.getLauncherLane();
		assert Checks.checkValue(launcherLane != null);
		final Track track = getTrack();

		final SlotEntry entry = context.getEntry(clipIndex);
		assert Checks.checkValue(entry != null);
		// A missing slot entry returns without change when assertions are off.
		if (entry == null)
		{
			return;
		}

		final double inFirst = inTimes[0];
		final double inLast = inTimes[inTimes.length - 1];
		final boolean newContent = inTimes.length == 1;

		final double globalStart = entry.getStart();
		assert Checks.checkValue(ghostPoint == null || (ghostPoint.getStart() <= inLast && ghostPoint.getEnd() >= inFirst));
		final EventTarget intersectedPoint;
		if (ghostPoint != null)
		{
			intersectedPoint = ghostPoint;
		}
		else
		{
			// The clip spans the slot entry by default. On a content track with an item in that
			// slot, it instead runs from the entry's start for the item's length and copies the
			// item's media settings.
			double targetEnd = entry.getEnd();
			MediaInfo intersectionMedia = null;
			if (track instanceof final ContentTrack contentTrack)
			{
				final HitSource trackElement = contentTrack.getArranger().getSlots().getSlot(clipIndex).getItem();

				if (trackElement != null)
				{
					targetEnd = globalStart + trackElement.getLength();
					intersectionMedia = trackElement.getMedia();
				}
			}

			assert Checks.checkValue(targetEnd >= globalStart);
			intersectedPoint = EventTarget.create(clip.getCurveShape(), globalStart, targetEnd - globalStart);
			if (intersectionMedia != null)
			{
				intersectedPoint.setMediaEnabled(intersectionMedia.isEnabled());
				intersectedPoint.getMedia().setStart(intersectionMedia.getStart());
				intersectedPoint.getMedia().setLength(intersectionMedia.getLength());
			}
			// With an operation the clip is added as pending. Otherwise it is added at once and
			// selected through the context when one is given.
			if (inserter != null)
			{
				launcherLane.addPending((SlotContent) intersectedPoint, context);
			}
			else
			{
				launcherLane.add((SlotContent) intersectedPoint, context);
				if (context != null)
				{
					context.getSelection().select((Selectable) intersectedPoint);
				}
			}
		}

		// Times are made slot-local against the entry start. For example, an entry at 16 and a
		// first time of 18 give 2.
		final double targetStart = inFirst - globalStart;

		final ClipContent automation = intersectedPoint.getContent();

		final PointContainer lane = automation.getPoints();

		final AutomationPoint contentPoint = (AutomationPoint) lane.getPointAt(inFirst);
		final InterpolationMode usedPointShape = newContent ? (contentPoint != null ? contentPoint.getInterpolation() : InterpolationMode.HOLD) : shape;

		// As in insertPointEvents, this is true only when both an operation and a ghost point are
		// given.
		final boolean newElement = inserter != null && intersectedPoint == ghostPoint;
		if (newElement)
		{
			final TimeRange range = lane.createRange(targetStart, targetStart + (inLast - inFirst), (TimeContext) timeProvider);
			automation.applyRange(range);
			final double[] localTimes = Arrays.stream(inTimes).map(e -> e - inFirst).toArray();
			range.getPoints().insertPoints(localTimes, inValues, usedPointShape, inCurves, makeSelected, true, timeProvider, null);
		}
		else
		{
			final double[] offsetTimes = Arrays.stream(inTimes)
					.map(e -> e - inFirst + targetStart)
					.toArray();

			automation.insertPoints(clip, offsetTimes
					, inValues, inCurves, makeSelected, usedPointShape, null, null);
		}
	}

	@Override
	protected void insertAutomationClip(final Clip p, final double start, final double length, final Element m)
	{
		final Track track = getTrack();
		assert Checks.checkMajorValue(p != null);
		assert Checks.checkMajorValue(p.getTrack() == track);
		getClipHost().flushPending();
		final Transaction transaction = new InsertAutomationClipTransaction(this, p);
		if (transaction.begin(this, "Insert Automation Clip"))
		{
			prepareLane((Parameter) p , true, true);
			final ArrangerLane arrangerLane = findLane((Parameter) p).getArrangerLane();
			// The clip is created first so that the range freed below matches its actual start and
			// end.
			final EventTarget clipTarget = arrangerLane.createClip(start, length);
			arrangerLane.freeRange(clipTarget.getStart(), clipTarget.getEnd(), (EditContext) m);
			arrangerLane.insertClip(clipTarget);
			transaction.commit();
		}
	}

	@Override
	protected void insertLaunchedClipEvents(final Clip p , final ParameterEvent event , final Element m)
	{
		final Track track = getTrack();
		assert Checks.checkMajorValue(p != null);
		assert Checks.checkMajorValue(p.getTrack() == track);
		getClipHost().flushPending();

		// Uses an undoable action instead of a Transaction. prepareLane runs inside it, so lane
		// creation and the event insert undo as one step.
		performUndoable(UndoAction.create(getInsertEventsName(), UndoScope.DEFAULT, true)
			, () -> {
				prepareLane((Parameter) p , true, true);
				findLane((Parameter) p).getArrangerLane().insertEvents(event , m);
			});
	}

	@Override
	protected void insertLaunchedClipEventsDeferred(final Clip p , final ParameterEvent event , final Element m)
	{
		final Track track = getTrack();
		assert Checks.checkMajorValue(p != null);
		assert Checks.checkMajorValue(p.getTrack() == track);
		getClipHost().flushPending();

		// Despite the name, nothing is scheduled: the events go straight into the launcher lane
		// under the slot-events undo name.
		performUndoable(UndoAction.create(getInsertSlotEventsName(), UndoScope.DEFAULT, true)
			, () -> {
				prepareLane((Parameter) p , true, true);
				findLane((Parameter) p).getLauncherLane().insertEvents(event , m);
			});
	}

	@Override
	protected void createAutomationClip(final int type, final Clip p, final double measureTime)
	{
		final Track track = getTrack();
		assert Checks.checkMajorValue(p != null);
		assert Checks.checkMajorValue(p.getTrack() == track);
		getClipHost().flushPending();

		final Transaction transaction = new CreateAutomationClipTransaction(this, p);
		if (transaction.begin(this, "Create Automation Clip"))
		{
			prepareLane((Parameter) p , true, true);
			// The clip type and measure time are passed to the lane after prepareLane has made
			// sure it exists.
			findLane((Parameter) p).createClip(type, measureTime);
			transaction.commit();
		}
	}

	@Override
	protected void scheduleAutomationClips(final double start, final double length, final boolean createmMixerIfOpenButMissing, final Element m)
	{
		// Everything is captured in an operation that the document runs later, including the flag
		// for a missing mixer.
		getClipHost().schedule(new AutomationClipsInsertOperation(this, start, length, createmMixerIfOpenButMissing, m));
	}

	@Override
	protected void insertAutomationClips(final double start, final double length, final Element m)
	{
		getClipHost().flushPending();
		final Transaction transaction = new InsertAutomationClipsTransaction(this);
		if (transaction.begin(this, "Insert Automation Clips"))
		{
			// Each existing lane gets a clip with the same start and length, after the span is
			// freed. No lanes are created here.
			final Iterable<AutomationLane> lanes = getLanes();
			for (final AutomationLane lane : lanes)
			{
				final ArrangerLane arrangerLane = lane.getArrangerLane();
				final EventTarget clipTarget = arrangerLane.createClip(start, length);
				arrangerLane.freeRange(clipTarget.getStart(), clipTarget.getEnd(), (EditContext) m);
				arrangerLane.insertClip(clipTarget);
			}
			transaction.commit();
		}
	}

	@Override
	protected void insertLauncherAutomationEvents(final Clip p, final int slotIndex, final double[] times, final double[] values,
		final InterpolationMode mode, final double[] curves, final boolean clearLane, final Element m)
	{
		final Track track = getTrack();
		assert Checks.checkMajorValue(p != null);
		assert Checks.checkMajorValue(p.getTrack() == track);
		getClipHost().flushPending();
		final Transaction transaction = new InsertLauncherEventsTransaction(this, p);
		if (transaction.begin(this, "Insert Launcher Automation Events"))
		{
			prepareLane((Parameter) p , true, true);
			final ClipLaneRef lane = findLane((Parameter) p);
			final TimeContext timeContext = p.getCurveShape();
			final SlotTarget slot = lane.getLauncherLane().getSlot(slotIndex);
			assert Checks.checkValue(slot != null);
			final double end = times[times.length - 1];
			// With a grid, the clip length is the last time rounded up to a whole measure. For
			// example, a last time of 5 with measures of 4 gives 8. Without a grid it is the last
			// time itself.
			final double clipLength = m != null ? m.getGrid().roundUp(end, GridUnit.MEASURE) : end;
			final EventTarget clip = EventTarget.create(p.getCurveShape(), 0.0, clipLength);
			clip.getPoints().insertPoints(times, values, mode, curves, clearLane, true, timeContext, null);
			// The new clip replaces whatever content the slot held.
			slot.setContent((SlotContent) clip);
			transaction.commit();
		}
	}

	public abstract Stream streamLanes();

	public AutomationLane findLaneForSelector(final ClipSelector c)
	{
		assert Checks.checkMinorValue(c != null);

		final Stream<AutomationLane> lanes = streamLanes();
		// Buttons are compared by identity. The first matching lane in stream order wins, or null
		// when none matches.
		return lanes.filter(lane -> lane.getClip().getButton() == c).findFirst().orElse(null);
	}

	public AutomationLane findLane(final Parameter p)
	{
		assert Checks.checkMinorValue(p != null);

		final Stream<AutomationLane> lanes = streamLanes();
		// Linear search. It returns the first lane whose clip matches, or null.
		return lanes.filter(lane -> lane.getClip().matches(p)).findFirst().orElse(null);
	}

	public final ClipLaneRef getLaneRef(final Clip clip, final boolean useClipLane)
	{
		// Without the clip-lane flag an arrangement lane is created when missing. With it, an
		// existing arrangement lane is still preferred before a clip lane is found or created.
		if (!useClipLane)
		{
			return getOrFindLane((Parameter) clip);
		}
		final AutomationLane laneForParameter = findLane((Parameter) clip);
		if (laneForParameter != null)
		{
			return laneForParameter;
		}
		return getOrCreateClipLane(clip);
	}

	public AutomationLane getOrFindLane(final Parameter p)
	{
		final AutomationLane lane = findLane(p);
		if (lane != null)
		{
			return lane;
		}
		// Creates the lane through ensureLane only when none matches.
		return ensureLane(p);
	}

	public ClipLane findClipLane(final Parameter p)
	{
		assert Checks.checkMinorValue(p != null);
		// Linear search over the clip lanes, first match or null.
		for (final ClipLane clipLane : getClipTargets())
		{
			if (clipLane.getClip().matches(p))
			{
				return clipLane;
			}
		}
		return null;
	}

	public ClipLaneRef findAnyLane(final Parameter p)
	{
		// An arrangement lane takes priority. The clip lanes are searched only when none matches.
		final AutomationLane laneForParameter = findLane(p);
		if (laneForParameter == null)
		{
			return findClipLane(p);
		}
		else
		{
			return laneForParameter;
		}
	}

	/**
	 * True from scheduling until the scheduled cleanup has run.
	 */
	private boolean updatePending;

	public void updatePendingLanes()
	{
		// A call made while a cleanup is still pending schedules nothing, so a burst of calls
		// leads to one cleanup.
		if (updatePending)
		{
			return;
		}
		updatePending = true;
		scheduleUpdate(() -> {
			removeStaleLanes();
			// The flag is cleared only after removal, so calls made during the cleanup itself are
			// ignored.
			updatePending = false;
		});
	}

	private void removeStaleLanes()
	{
		final Track track = getTrack();
		final Document clipHost = getClipHost();
		// A missing track or document skips the cleanup without error.
		if (track == null || clipHost == null)
		{
			return;
		}

		final HashSet arrangementClipLanes = new HashSet<>();

		track.collectLaneTargets(arrangementClipLanes);
		// The set holds every clip lane that the track or the document still refers to.
		clipHost.collectLaneTargets(arrangementClipLanes);

		// Walking from the end means removing the lane at i does not shift the indices still to be
		// visited.
		for (int i = getClipLaneCount() - 1; i >= 0; i--)
		{
			final ClipLane clipLane = getClipLaneAt(i);
			if (arrangementClipLanes.contains(clipLane))
			{
				assert Checks.checkValue(clipLane.getClip().isValid());
			}
			else
			{
				// Removal uses the flag true, so the stale lane is detached and its button updates
				// are bracketed.
				removeLane(clipLane, true);
			}
		}
	}

	public ClipLane getOrCreateClipLane(final Clip clip)
	{
		ClipLane clipLane = findClipLane(clip);
		if (clipLane == null)
		{
			// A new clip lane is keyed by the clip's key and added to this owner.
			clipLane = ClipLane.create(clip.getKey());
			addClipLane(clipLane);
		}
		return clipLane;
	}

	@Override
	public abstract Stream streamClipLanes();

	@Override
	public final Stream streamLanesOrClips(final boolean preferArrangement)
	{
		// true streams arrangement lanes, false streams clip lanes.
		if (preferArrangement)
		{
			return streamLanes();
		}
		else
		{
			return streamClipLanes();
		}
	}

	@Override
	public Track getTrack()
	{
		return super.getTrack();
	}

	@Override
	public Document getClipHost()
	{
		// Looked up through the track on every call, so it follows the track if its document
		// changes.
		return getTrack().getClipHost();
	}

	public void reorderLanes(final List lanes, final int insertIndex, final DropHandler onDropOperation)
	{
		final List<AutomationLane> prevOrder = getLanes();
		// Nothing happens, not even a transaction, when the list is empty or the move would leave
		// the order unchanged.
		if (lanes.isEmpty() || !ReorderCheck.changesOrder(prevOrder, lanes, insertIndex))
		{
			return; // no affected lanes
		}

		final Transaction transaction = new ReorderLanesTransaction(this);
		final ArrayList<AutomationLane> before = new ArrayList<>(prevOrder);
		if (transaction.begin(this, "Reorder Automation Lanes"))
		{
			assert DocumentMasterChecks.checkMajor3(LaneOwnership.allBelongTo(lanes, getTrack()));
			// The insert index is adjusted against the order saved before the transaction, and the
			// order check is repeated with the adjusted index.
			final int targetIndex = IndexRemap.adjust(insertIndex, before, prevOrder);
			if (ReorderCheck.changesOrder(prevOrder, lanes, targetIndex))
			{
				final Comparator<CurveView> laneOrderComparator = (l1, l2) -> {
					assert DocumentMasterChecks.checkMajor3(l1.getAutomationSet() == getTrack());
					assert DocumentMasterChecks.checkMajor3(l2.getAutomationSet() == getTrack());
					final int o1 = indexOf((Orderable) l1);
					final int o2 = indexOf((Orderable) l2);
					return o1 - o2;
				};
				final List<CurveView> laneSet = new ArrayList<>(lanes);
				// Lanes are removed in their current order, and the insert point drops by one for
				// each removed lane above it. Example: in A B C D E, moving B and D to index 4
				// removes B (4 becomes 3) and D (3 becomes 2), then inserts them at 2 and 3,
				// giving A C B D E.
				laneSet.sort(laneOrderComparator);
				int currentInsertPoint = targetIndex;
				for (final CurveView lane : laneSet)
				{
					final int indexOf = indexOf((Orderable) lane);
					assert DocumentMasterChecks.checkMajor3(indexOf != -1);
					if (indexOf < currentInsertPoint)
					{
						currentInsertPoint--;
					}
					// The flag false keeps the lane's parent, so it can be inserted again below.
					removeLane(lane , false);
				}
				assert DocumentMasterChecks.checkMajor3(currentInsertPoint >= 0 && currentInsertPoint <= getLaneCount());
				for (final CurveView lane : laneSet)
				{
					// The moved lanes are inserted back to back in their previous relative order.
					insertLane(lane , currentInsertPoint);
					currentInsertPoint++;
				}
				if (onDropOperation != null)
				{
					// The drop callback runs only when the order actually changed, and receives
					// the caller's list.
					onDropOperation.onDrop(lanes);
				}
			}
			transaction.commit();
		}
	}

	@Override
	public void checkInvariants() throws InvariantFailedException
	{
		super.checkInvariants();
		// Adds two checks to the base invariants: no two lanes match the same clip, and every lane
		// and clip lane holds a valid clip.
		assert checkLaneUniqueness();
		for (final AutomationLane aLane : getLanes())
		{
			assert Checks.checkValue(aLane.getClip().isValid());
		}
		for (final ClipLane clipLane : getClipTargets())
		{
			assert Checks.checkValue(clipLane.getClip().isValid());
		}
	}

	private boolean checkLaneUniqueness()
	{
		// Each lane is compared with every other lane by clip matching, so the check grows with
		// the square of the lane count. It returns true, and any failure comes from the inner
		// assertion.
		final List<AutomationLane> lanes = getLanes();
		for (final AutomationLane lane1 : lanes)
		{
			List<AutomationLane> l = getLanes()
					.stream()
					.filter(l1 -> l1 != lane1 && l1.getClip().matches(lane1.getClip()))
					.toList();

			assert Checks.checkMinorValue(l.isEmpty());
		}
		return true;
	}

	@Override
	public IDocument getClipTarget()
	{
		return getClipHost();
	}

	@Override
	public AutomationSet getSequencer()
	{
		return getTrack();
	}

	@Override
	public LaneSelector getMidiLane(final int channel, final ControlType type, final int key, final Consumer init)
	{
		// Creates the MIDI lane when missing, like ensureMidiLane.
		return ensureMidiLane(channel, type, key, init);
	}

	@Override
	public LaneSelector getLane(final Parameter parameter)
	{
		// Creates the lane when missing, unlike getLaneForSelector, which only finds.
		return ensureLane(parameter);
	}

	@Override
	public LaneSelector getLaneForSelector(final ClipSelector selector)
	{
		// Returns null when no lane uses this selector's button. Nothing is created.
		return findLaneForSelector(selector);
	}
}
