/*
 * Checks that a note clip added to the main track's clip timeline takes a time signature edited on
 * the transport's automation timeline, and keeps that time signature when added to the first clip
 * launcher slot.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestInstrumentNoteClipEvent;
import com.drarovan.flt.app.testing.TestTimeSignatureTimeline;

@TestCategory(name = "Application")
public class ArrangerToClipLauncherTests extends DrarovanStudioIntegrationTest {
   @TestMethod
   public void copyClipFromArrangerToClipLauncherWithTimeSignature() {
      var project = createTestProject(1, 0);

      final var transport = project.getTransport();
      transport.setPosition(0);
      transport.setPosition(4);

      final var timeline = transport.getAutomationTimeline();

      check("clip count", timeline.getCount()).isEqualTo(0);

      final var timeSignatureTimeline = (TestTimeSignatureTimeline)timeline.getTimeSignatureTimeline();
      // Two time signature events, both 4/4, are expected before the second one is changed to
      // 16/4.
      check("count", timeSignatureTimeline.getCount()).isEqualTo(2);

      final var e1 = timeSignatureTimeline.getEvent(0);
      check("event1", e1.getValue()).isEqualTo("4/4");

      final var e2 = timeSignatureTimeline.getEvent(1);
      check("event2", e2.getValue()).isEqualTo("4/4");

      e2.setValue("16/4");

      check("event2", e2.getValue()).isEqualTo("16/4");

      final var mainTrack = project.getTrackGroup().getMainTrack();

      final var noteClipTimeline = mainTrack.getClipTimeline();
      // The clip is added at 16.0 and read back by that position; its time signature must match
      // the edited second event, not the first.
      noteClipTimeline.addEvent(16.0, 8.0);

      final var timelineEvent = noteClipTimeline.getEvent(16.0);
      final var instrumentNoteClipEvent = cast(timelineEvent, TestInstrumentNoteClipEvent.class);
      check("time signature", instrumentNoteClipEvent.getTimeSignature()).isEqualTo("16/4");

      final var slot = mainTrack.getSlot(0);
      // The clip event read from the arranger is added to slot 0's note clip timeline, and the
      // slot's clip must also report 16/4.
      slot.getNoteClipTimeline().addEvent(instrumentNoteClipEvent);

      check("inserted time signature", slot.getClip().getTimeSignature()).isEqualTo("16/4");
   }
}
