/*
 * Three tests each supply a different track item: the first effect track's time selection, the
 * master track's time selection, and the instrument track itself. savedClip creates a time-range
 * clip from each one over beats 0 to 4 and reduces the outcome to a short string. Every test
 * expects that string to read "single track".
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.Document;

import unnamed.DeviceType;
import unnamed.TimeRangeClip;

/**
 * Checks that saving the time range of a single track as a clip gives a
 * single-track clip.
 */
@TestCategory(name = "Issues")
public class SaveTimeRangeAsClipTest extends DrarovanStudioIntegrationTest {
	@TestMethod
	public void savingAnEffectTrackTimeRangeMakesASingleTrackClip() {
		final TestProject project = createTestProject(0, 1);
		final String clip = savedClip(() -> ((Document)project.getNode()).getTimeSelection().getEffectTrack(0));
		check("saved clip [" + clip + "]", clip).isEqualTo("single track");
	}

	@TestMethod
	public void savingAMasterTrackTimeRangeMakesASingleTrackClip() {
		final TestProject project = createTestProject();
		final String clip = savedClip(() -> ((Document)project.getNode()).getTimeSelection().getMasterTrack());
		check("saved clip [" + clip + "]", clip).isEqualTo("single track");
	}

	/**
	 * This is the control case: a main instrument track is passed directly rather than through the
	 * time selection.
	 */
	@TestMethod
	public void controlSavingAMainTrackTimeRangeMakesASingleTrackClip() {
		final TestTrack track = createTestProject().findTrack(DeviceType.INSTRUMENT);
		final String clip = savedClip(track::getNode);
		check("CONTROL saved clip [" + clip + "]", clip).isEqualTo("single track");
	}

	/**
	 * Returns "single track" or "not a single track" when the clip's document counts exactly one
	 * main track. Otherwise it returns the count, for example "2 main tracks", and if anything is
	 * thrown it returns "threw " plus the exception. A wrong outcome therefore fails the equality
	 * check with a readable value instead of aborting the test.
	 */
	private String savedClip(ValueSupplier item) {
		// Failures come back as the value, so the check's message shows them
		return get(() -> {
			try {
				final TimeRangeClip clip = TimeRangeClip.create(item.get(), 0.0, 4.0);
				final int tracks = clip.getDocument().getTimeSelection().countMainTracks();
				// The main-track count is checked first, so a wrong count is reported even where
				// isSingleTrack might still be true.
				if (tracks != 1) {
					return tracks + " main tracks";
				}
				return clip.isSingleTrack() ? "single track" : "not a single track";
			} catch (Throwable t) {
				return "threw " + t;
			}
		});
	}
}
