/*
 * Checks that deleting an automation point drops it from the selected clip's properties, both
 * while the deletion's undo step is still open and after it closes. The test creates an instrument
 * track, selects its first clip, and reaches the clip's automation event through the test
 * wrappers. It then adds two points and compares the properties' point count with the timeline's
 * count. The helpers read the properties through the selection handle's source each time they are
 * called, so every check sees that source's current state.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAutomationClipEvent;
import com.drarovan.flt.app.testing.TestAutomationClipEventTimeline;
import com.drarovan.flt.app.testing.TestItemSelection;
import com.drarovan.flt.document.core.master.SelectionFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AutomationPointData;
import unnamed.AutomationProperties;
import unnamed.ClipPropertiesSource;
import unnamed.DeviceType;
import unnamed.PointItem;
import unnamed.TimelineRef;
import unnamed.AutomationPoint;

@TestCategory(name = "Issues")
public class AutomationPropertiesAfterPointDeletionTest extends DrarovanStudioIntegrationTest {

	@TestMethod
	public void deletingAPointRemovesItFromTheSelectedClipsProperties() {
		final var testTrack = createTestProject().createTrack(DeviceType.INSTRUMENT);
		exec(() -> {
			final var clip = testTrack.getDocument().getContent().getFirstClip();
			// Selects the first clip as a single-item selection; the property checks below read
			// the selection taken from that clip's automation event.
			testTrack.getDocument().getSelection().set(SelectionFactory.forItem(clip));
		});
		final var cleArea = getTestObject(
			() -> testTrack.getDocument()
				.getEventsFor((TimelineRef) testTrack.getDocument().getContent().getFirstClip())
				.getEventTimeline(),
			TestAutomationClipEventTimeline.class);
		// The range 0.0 to 4.0 covers the positions 1.0 and 2.0 used for the points added below.
		cleArea.setRange(0.0, 4.0);

		final var autArea = cast(cleArea.getEvent(0), TestAutomationClipEvent.class);
		final var timeline = autArea.getTimeline();

		// Two points are added so that one is left after index 0 is deleted, and the final count
		// check compares non-empty lists.
		timeline.add(AutomationPointData.of(1.0, 1.0));
		timeline.add(AutomationPointData.of(2.0, 0.0));

		final var properties = autArea.getSelection();
		check("points in the clip's properties", pointCount(properties)).isEqualTo(timeline.getPointCount());

		final var deletedPoint = timeline.getPoint(0).getObject();
		// A lambda cannot assign a local variable, so the atomic flag carries the result out of
		// the exec block.
		final var pointWasInPropertiesDuringDeletion = new AtomicBoolean();
		exec(() -> {
			testTrack.beginUndoStep("Delete an automation point");
			// The removal and the inspection both run before endUndoStep, so the check sees the
			// properties while the step is still open.
			timeline.getObject().remove((PointItem) deletedPoint);
			// The properties are resolved again here rather than cached, so this reads whatever
			// source the handle holds at this moment.
			final var autProperties = automationProperties(properties);
			pointWasInPropertiesDuringDeletion.set(
				autProperties != null && autProperties.getPoints().contains(deletedPoint));
			testTrack.endUndoStep();
		});
		check("point still in the clip's properties while it is being deleted",
			!pointWasInPropertiesDuringDeletion.get());

		check("points left in the clip's properties", pointCount(properties)).isEqualTo(timeline.getPointCount());
		check("deleted point removed from the clip's properties", !propertiesContain(properties, deletedPoint));
	}

	/**
	 * Returns 0 when the handle's source is not clip properties, so the count check then passes
	 * only if the timeline is empty too.
	 */
	private int pointCount(final TestItemSelection properties) {
		return get(() -> {
			final var autProperties = automationProperties(properties);
			return autProperties != null ? autProperties.getPointCount() : 0;
		});
	}

	private boolean propertiesContain(final TestItemSelection properties, final AutomationPoint point) {
		return get(() -> {
			final var autProperties = automationProperties(properties);
			return autProperties != null && autProperties.getPoints().contains(point);
		});
	}

	/**
	 * Null means the handle's source is not a ClipPropertiesSource; callers treat that as having
	 * no points.
	 */
	private AutomationProperties automationProperties(final TestItemSelection propertiesItem) {
		final var selection = propertiesItem.getHandle().getSource();
		return selection instanceof ClipPropertiesSource source ? source.getProperties() : null;
	}
}
