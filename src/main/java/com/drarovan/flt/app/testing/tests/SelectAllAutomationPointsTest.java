package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAutomationClipEvent;
import com.drarovan.flt.app.testing.TestAutomationClipEventTimeline;
import com.drarovan.flt.app.testing.TestItemSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.AutomationLane;

import java.util.List;

import unnamed.AutomationPoint;
import unnamed.AutomationPointData;
import unnamed.ButtonRef;
import unnamed.ClipRouting;
import unnamed.ClipRoutingSet;
import unnamed.ClipSelector;
import unnamed.DetailEditor;
import unnamed.DeviceType;
import unnamed.EventRecord;
import unnamed.EventTarget;
import unnamed.SelectionItem;
import unnamed.TrackItem;
import unnamed.TrackNode;

/**
 * Checks point selection "Select All" in the detail editor: the first call fills
 * the lane or clip the selected point is in, a second call widens the selection.
 */
@TestCategory(name = "Issues")
public class SelectAllAutomationPointsTest extends DrarovanStudioIntegrationTest {
	private static final double CLIP_START = 0;
	/**
	 * Every clip made here is this long, so the first clip covers 0 to 4.
	 */
	private static final double CLIP_DURATION = 4;
	// Beyond the first clip's end
	private static final double SECOND_CLIP_START = 8;

	// Different point counts per lane- a count is then enough to tell which
	// lane Select All filled
	private static final double[] FOUR_POINTS = { 0, 1, 2, 3 };
	/**
	 * All point times stay below CLIP_DURATION. The lanes hold 4 and 2 points.
	 */
	private static final double[] TWO_POINTS = { 1, 2 };

	@TestMethod
	public void selectAllSelectsEveryPointInTheNoteEditorsAutomationLane() {
		final TestProject project = createTestProject(16, 0);
		final TestTrack track = project.findTrack(DeviceType.INSTRUMENT);
		// The arranger clip is opened in the detail editor, so it exists first
		track.getArrangerTimeline().createClip(CLIP_START, CLIP_DURATION);

		final TestAutomationClipEvent lane =
				addClipWithPoints(automationLane(track, false), CLIP_START, FOUR_POINTS);
		// Counted from the clip, not the array, so it is what the lane really holds.
		final int pointCount = lane.getPoints().size();
		check("more than one point to select", pointCount > 1);

		// Taken before the clip is opened; all later selection calls go through this item.
		final TrackItem trackItem = (TrackItem)project.getDetailEditorSelectionAlt().getNode();
		openTheArrangerClipInTheDetailEditor(track);
		// Rules out a failure caused by the clip not opening, as opposed to Select All itself.
		check("CONTROL the clip opened as a layer in the detail editor",
				get(() -> trackItem.getDetailEditor().getLayerCount()) > 0);

		// Start from a single selected point
		selectTheFirstPointOf(trackItem, lane);
		check("one point selected to start from", selectedCount(trackItem)).isEqualTo(1);

		exec(() -> trackItem.getPointSelection().selectAll());
		check("points selected by Select All", selectedCount(trackItem)).isEqualTo(pointCount);
	}

	@TestMethod
	public void selectAllStaysWithinTheLaneTheSelectedPointIsIn() {
		final TestProject project = createTestProject(16, 0);
		final TestTrack track = project.findTrack(DeviceType.INSTRUMENT);
		track.getArrangerTimeline().createClip(CLIP_START, CLIP_DURATION);

		final TestAutomationClipEvent toSelect =
				addClipWithPoints(automationLane(track, false), CLIP_START, FOUR_POINTS);
		final TestAutomationClipEvent other =
				addClipWithPoints(automationLane(track, true), CLIP_START, TWO_POINTS);
		final int toSelectCount = toSelect.getPoints().size();
		// With different counts, a result equal to toSelectCount cannot come from the other lane.
		check("the two lanes hold different numbers of points", toSelectCount != other.getPoints().size());

		final TrackItem trackItem = (TrackItem)project.getDetailEditorSelectionAlt().getNode();
		openTheArrangerClipInTheDetailEditor(track);
		switchToTheAutomationEditor(trackItem);
		// A missing or non-automation routing yields -1, which fails the check.
		check("CONTROL both automation lanes are layers of the editor mode",
				get(() -> {
					final ClipRoutingSet routing = trackItem.getDetailEditor().getAutomationRouting();
					return routing != null && routing.getMode().isAutomation() ? routing.getCount() : -1;
				})).isEqualTo(2);

		selectTheFirstPointOf(trackItem, toSelect);
		check("one point selected to start from", selectedCount(trackItem)).isEqualTo(1);

		exec(() -> trackItem.getPointSelection().selectAll());
		check("points selected by Select All", selectedCount(trackItem)).isEqualTo(toSelectCount);
	}

	// Select All run again once the lane is completely selected widens to every
	// lane of the automation editor mode.
	@TestMethod
	public void selectAllAgainWidensToEveryLaneOnceTheLaneIsFullySelected() {
		final TestProject project = createTestProject(16, 0);
		final TestTrack track = project.findTrack(DeviceType.INSTRUMENT);
		track.getArrangerTimeline().createClip(CLIP_START, CLIP_DURATION);
		final TestAutomationClipEvent lane1 =
				addClipWithPoints(automationLane(track, false), CLIP_START, FOUR_POINTS);
		final TestAutomationClipEvent lane2 =
				addClipWithPoints(automationLane(track, true), CLIP_START, TWO_POINTS);
		final int lane1Count = lane1.getPoints().size();
		// With the point tables here: 4 + 2 = 6.
		final int allPointsCount = lane1Count + lane2.getPoints().size();

		final TrackItem trackItem = (TrackItem)project.getDetailEditorSelectionAlt().getNode();
		openTheArrangerClipInTheDetailEditor(track);
		switchToTheAutomationEditor(trackItem);
		selectTheFirstPointOf(trackItem, lane1);

		// First Select All: lane1 only
		exec(() -> trackItem.getPointSelection().selectAll());
		// Makes sure the second call starts from a completely selected lane.
		check("CONTROL the first Select All filled the lane", selectedCount(trackItem)).isEqualTo(lane1Count);

		// Second Select All: a completely selected lane widens the selection to
		// every lane of the automation editor mode
		exec(() -> trackItem.getPointSelection().selectAll());
		check("points selected by the second Select All", selectedCount(trackItem)).isEqualTo(allPointsCount);
	}

	@TestMethod
	public void selectAllSelectsEveryPointInTheClipTheSelectedPointIsIn() {
		final TestProject project = createTestProject(16, 0);
		final TestTrack track = project.findTrack(DeviceType.INSTRUMENT);

		// Two clips on the same lane
		final TestAutomationClipEventTimeline lane = automationLane(track, false);
		final TestAutomationClipEvent clip1 =
				addClipWithPoints(lane, CLIP_START, FOUR_POINTS);
		// Starts at 8, after the first clip ends at 4, so the two clips do not overlap.
		addClipWithPoints(lane, SECOND_CLIP_START, TWO_POINTS);
		final int clip1Count = clip1.getPoints().size();

		// The track, not a single clip, is opened, so both clips of the lane are in the editor.
		final TrackItem trackItem = openTheTrackInTheDetailEditor(project, track);
		check("CONTROL the track opened as a layer in the detail editor",
				get(() -> trackItem.getDetailEditor().getLayerCount()) > 0);

		selectTheFirstPointOf(trackItem, clip1);
		check("one clip automation point selected to start from", selectedCount(trackItem)).isEqualTo(1);

		exec(() -> trackItem.getPointSelection().selectAll());
		check("points selected by Select All", selectedCount(trackItem)).isEqualTo(clip1Count);
	}

	// Select All run again once the selected clip is completely selected widens
	// to every clip of the lane.
	@TestMethod
	public void selectAllAgainWidensToEveryClipOnTheLane() {
		final TestProject project = createTestProject(16, 0);
		final TestTrack track = project.findTrack(DeviceType.INSTRUMENT);

		final TestAutomationClipEventTimeline lane = automationLane(track, false);
		final TestAutomationClipEvent clip1 =
				addClipWithPoints(lane, CLIP_START, FOUR_POINTS);
		final TestAutomationClipEvent clip2 =
				addClipWithPoints(lane, SECOND_CLIP_START, TWO_POINTS);
		final int clip1Count = clip1.getPoints().size();
		// 4 + 2 = 6 points over the whole lane.
		final int laneCount = clip1Count + clip2.getPoints().size();
		check("the two clips hold different numbers of points", clip1Count != clip2.getPoints().size());

		final TrackItem trackItem = openTheTrackInTheDetailEditor(project, track);
		selectTheFirstPointOf(trackItem, clip1);

		// First Select All: the selected clip only
		exec(() -> trackItem.getPointSelection().selectAll());
		check("CONTROL the first Select All filled the clip", selectedCount(trackItem)).isEqualTo(clip1Count);

		// Second Select All: a completely selected clip of the lane widens the
		// selection to every clip of the lane
		exec(() -> trackItem.getPointSelection().selectAll());
		check("points selected by the second Select All", selectedCount(trackItem)).isEqualTo(laneCount);
	}

	// Adds an automation lane for the track's primary or secondary target and
	// returns its timeline
	private TestAutomationClipEventTimeline automationLane(TestTrack track, boolean onePastFirstTarget) {
		// atom is evaluated once here and again below, each time reading the track's current
		// targets.
		exec(() -> ((TrackNode)track.getNode()).getLanes().add(AutomationLane.create(atom(track, onePastFirstTarget))));
		return getTestObject(
				() -> ((TrackNode)track.getNode()).getAt((ClipSelector)atom(track, onePastFirstTarget)).getTimeline(),
				TestAutomationClipEventTimeline.class);
	}

	private ButtonRef atom(TestTrack track, boolean onePastFirstTarget) {
		return onePastFirstTarget ? ((TrackNode)track.getNode()).getTargets().getSecondary()
				: ((TrackNode)track.getNode()).getTargets().getPrimary();
	}

	private TestAutomationClipEvent addClipWithPoints(TestAutomationClipEventTimeline timeline, double startTime,
			double[] pointTimes) {
		timeline.createClip(startTime, CLIP_DURATION);
		// The new clip is read as the last element of the timeline, so createClip must add it at
		// the end.
		final TestAutomationClipEvent clip = cast(timeline.getAt(timeline.size() - 1),
				TestAutomationClipEvent.class);

		for (final double pointTime : pointTimes) {
			// Every point gets the same value, 0.5; only the times differ.
			clip.getPoints().add(AutomationPointData.create(pointTime, 0.5));
		}
		return clip;
	}

	private void openTheArrangerClipInTheDetailEditor(TestTrack track) {
		// Index 0 is the arranger clip the test created before adding any automation lanes.
		final TestItemSelection clip = track.getArrangerTimeline().getAt(0).getSelection();
		exec(() -> ((SelectionItem)clip.getNode()).openInDetailEditor());
	}

	private TrackItem openTheTrackInTheDetailEditor(TestProject project, TestTrack track) {
		final TestItemSelection testTrack = track.getSelection();
		exec(() -> ((SelectionItem)testTrack.getNode()).openInDetailEditor());
		// Read through getDetailEditorSelection, unlike the Alt selection that the clip tests use.
		final TrackItem trackItem = (TrackItem)project.getDetailEditorSelection().getNode();
		switchToTheAutomationEditor(trackItem);
		return trackItem;
	}

	// Shows the first automation routing of the detail editor
	private void switchToTheAutomationEditor(TrackItem trackItem) {
		exec(() -> {
			final DetailEditor detailEditor = trackItem.getDetailEditor();
			// Only the first automation routing set is shown. If there is none, nothing changes
			// and the method still returns normally.
			for (final ClipRoutingSet routingSet : (List<ClipRoutingSet>)detailEditor.getRoutings()) {
				if (routingSet.getMode().isAutomation()) {
					detailEditor.show((ClipRouting)routingSet);
					return;
				}
			}
		});
	}

	// Selects the first point of the clip, as a click would
	private void selectTheFirstPointOf(TrackItem trackItem, TestAutomationClipEvent clip) {
		exec(() -> {
			// Always the point at index 0 of the clip.
			final AutomationPoint point = (AutomationPoint)clip.getPoints().getAt(0).getNode();
			trackItem.getPointSelection().select(EventRecord.create(
					point, 0, (EventTarget)clip.getNode(), trackItem));
		});
	}

	private int selectedCount(TrackItem trackItem) {
		return get(() -> trackItem.getPointSelection().getSelectedCount());
	}
}
