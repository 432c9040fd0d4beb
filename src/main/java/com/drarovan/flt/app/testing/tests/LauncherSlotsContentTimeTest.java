/*
 * Integration test checking that the launcher slots' maximum content time stays on the clip's end
 * time after the clip's cue markers are enabled and their end is moved 4.0 past the clip end.
 * createClipInLauncher builds a one-track project, creates a clip in launcher slot 0, and bundles
 * the track, the slot collection and the clip into a fixture. Each small helper reads one model
 * value through get(...), so every read goes through the test harness. The edit itself runs inside
 * exec, bracketed by beginEdit and endEdit on the track.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestLauncherNoteSlot;
import com.drarovan.flt.app.testing.TestTrack;

import unnamed.ClipLauncherSlot;
import unnamed.CueMarkers;
import unnamed.DeviceType;
import unnamed.LauncherSlots;
import unnamed.ParameterEvent;

@TestCategory(name = "Issues")
public class LauncherSlotsContentTimeTest extends DrarovanStudioIntegrationTest {

   @TestMethod
   public void aCueMarkerPastTheClipEndLeavesTheSlotsContentTimeOnTheClip() {
      var fixture = createClipInLauncher();
      // Baseline: the expected equality must already hold before the edit, so any later failure is
      // caused by the cue-marker change.
      check("the slots end on the clip to begin with", maxContentTime(fixture.slots)).isEqualTo(clipEndTime(fixture.clip));

      exec(() -> {
         fixture.track.beginEdit("Move the loop end past the clip end");
         CueMarkers cueMarkers = fixture.clip.getCueMarkers();
         cueMarkers.setEnabled(true);
         // A clip ending at 8.0, for example, gets its cue end at 12.0, outside the clip.
         cueMarkers.getEnd().set(fixture.clip.getEndTime() + 4.0);
         fixture.track.endEdit();
      });

      // Confirms the edit took effect; without this check, the equality check that follows could
      // pass even if the cue markers never moved.
      check("the cue markers now end past the clip", cueMarkerMaxContentTime(fixture.clip)).isGreaterThan(clipEndTime(
         fixture.clip));
      check("the slots still end on the clip", maxContentTime(fixture.slots)).isEqualTo(clipEndTime(fixture.clip));
      check("the slots invariant holds", isInvariantValid(fixture.slots));
   }

   private LauncherClipFixture createClipInLauncher() {
      TestTrack mixerTrack = createTestProject(1, 0).createTrack(DeviceType.INSTRUMENT);
      TestLauncherNoteSlot slot = mixerTrack.getLauncherSlot(0);

      slot.createClip();

      // The slot model is cast to ClipLauncherSlot to reach the clip and the slot collection that
      // owns it.
      ParameterEvent clip = get(() -> ((ClipLauncherSlot) slot.getModel()).getClip());
      LauncherSlots slots = get(() -> ((ClipLauncherSlot) slot.getModel()).getSlots());

      // Both reads must return non-null objects, or the rest of the test has nothing to act on.
      check("a clip to work with", clip != null);
      check("slots to work with", slots != null);
      return new LauncherClipFixture(mixerTrack, slots, clip);
   }

   private double clipEndTime(ParameterEvent clip) {
      return get(clip::getEndTime);
   }

   private double cueMarkerMaxContentTime(ParameterEvent clip) {
      return get(() -> clip.getCueMarkers().getMaxMarkerTime());
   }

   private double maxContentTime(LauncherSlots slots) {
      return get(slots::getMaxContentTime);
   }

   private boolean isInvariantValid(LauncherSlots slots) {
      return get(slots::isInvariantValid);
   }

   /** The track, its launcher slots and the clip in its first slot. */
   private record LauncherClipFixture(TestTrack track, LauncherSlots slots, ParameterEvent clip) {
   }
}
