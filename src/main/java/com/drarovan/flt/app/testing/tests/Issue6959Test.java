/*
 * Tests how onset detection treats the onset timeline of an audio event that plays a kick loop
 * sample inside an 8-long audio clip. clipWithPlacedOnsets puts three hand-placed onsets on a
 * fresh event before inserting it. Two tests then clear the onsets in an undo step, either remove
 * and reinsert the event or run analyze, and poll for eight seconds that the timeline stays empty.
 * The control test inserts an untouched event and waits up to sixty seconds for detection to add
 * onsets. The last test does the same, clears the onsets, enables analysis and analyzes again,
 * expecting detection to refill the timeline. Every count is read through onsetCount, which
 * waitForOnsets and staysEmpty poll every 100 ms.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileLocation;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestDetailEditorSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.AudioFile;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.AudioClip;
import unnamed.ContentTimeline;
import unnamed.DeviceType;
import unnamed.Element;
import unnamed.EventEditor;
import unnamed.OnsetTimeline;
import unnamed.ClipSource2;
import unnamed.SequenceEvent;

/**
 * Onsets that were deleted from an audio event must not be detected again, while an
 * onset timeline that nobody has touched still gets filled by detection.
 */
@TestCategory(name = "Issues")
public class Issue6959Test extends DrarovanStudioIntegrationTest {

   /**
    * Relative path resolved by getTestDataFile; createAudioNoteEventForSample checks that the file
    * exists before loading it.
    */
   private static final String SAMPLE = "test-data/audio-file-analysis/kick-loops/Minimal_KK_01.wav";
   private static final double CLIP_DURATION = 8.0;

   /**
    * Positions of the three onsets placed by hand, at a quarter, half and three quarters of the
    * event.
    */
   private static final double[] PLACED_ONSETS = {0.25, 0.5, 0.75};

   /** How long the onset timeline is watched for staying empty. */
   private static final long STAYS_EMPTY_MS = 8000;

   @TestMethod
   public void deletedOnsetsSurviveAnEditThatReinsertsTheEvent() throws InterruptedException {
      // The event is fetched back from the clip's content rather than kept from creation, so the
      // test works on the object that the clip actually holds.
      final TestAudioNoteClipEvent clip = clipWithPlacedOnsets();
      final TestAudioNoteEvent event = audioEvent(clip);

      deleteAllOnsets(event);
      check("onsets after deleting them", onsetCount(event)).isEqualTo(0);

      // Removal, a gain change and reinsertion all happen inside one undo step on the clip.
      removeAndReinsert(clip, event);

      check("onsets stayed deleted after the edit", staysEmpty(event, STAYS_EMPTY_MS));
   }

   @TestMethod
   public void detectionDoesNotRefillAnOnsetTimelineTheUserEmptied() throws InterruptedException {
      final TestAudioNoteEvent event = audioEvent(clipWithPlacedOnsets());

      deleteAllOnsets(event);
      check("onsets after deleting them", onsetCount(event)).isEqualTo(0);

      // Unlike the last test, analysis is not explicitly enabled here before analyze is called.
      exec(() -> contentTimeline(event).analyze());

      check("onsets stayed deleted after detection ran again", staysEmpty(event, STAYS_EMPTY_MS));
   }

   @TestMethod
   public void controlDetectionFillsAnOnsetTimelineNobodyHasTouched() throws InterruptedException {
      // No onsets are placed by hand, so any nonzero count below can only come from detection.
      final TestProject project = createTestProject(8, 0);
      final TestDetailEditorSelection detailEditor = project.getDetailEditorSelectionAlt();
      final TestTrack sampleLayer = project.createTrack(DeviceType.AUDIO);

      final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(0.0, CLIP_DURATION, true);
      sampleLayer.getClips().add(clip, detailEditor);

      final TestAudioNoteEvent event = createAudioNoteEventForSample(0.0, CLIP_DURATION);
      clip.getContent().getInsertTarget(true).insert(event, detailEditor);

      // A count above zero within 60 000 ms passes; waitForOnsets returns as soon as the first
      // onset appears.
      check("CONTROL onsets were detected from the file",
         waitForOnsets(event, TimeUnit.SECONDS.toMillis(60)) > 0);
   }

   @TestMethod
   public void detectionRunsAgainAfterAnAnalysisAppendedToAnUndoStep() throws InterruptedException {
      final TestProject project = createTestProject(8, 0);
      final TestDetailEditorSelection detailEditor = project.getDetailEditorSelectionAlt();
      final TestTrack sampleLayer = project.createTrack(DeviceType.AUDIO);

      final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(0.0, CLIP_DURATION, true);
      sampleLayer.getClips().add(clip, detailEditor);

      final TestAudioNoteEvent event = createAudioNoteEventForSample(0.0, CLIP_DURATION);
      clip.getContent().getInsertTarget(true).insert(event, detailEditor);

      // Detection must work once before the onsets are cleared, or the second detection check
      // would prove nothing.
      check("onsets were detected from the file", waitForOnsets(event, TimeUnit.SECONDS.toMillis(60)) > 0);

      deleteAllOnsets(event);
      check("onsets after deleting them", onsetCount(event)).isEqualTo(0);

      exec(() -> {
         // Analysis is enabled and run in the same exec block, so the analysis starts from the
         // enabled state.
         contentTimeline(event).getOnsets().setAnalysisEnabled(true);
         contentTimeline(event).analyze();
      });

      check("onsets were detected a second time",
         waitForOnsets(event, TimeUnit.SECONDS.toMillis(60)) > 0);
   }

   /**
    * Builds a project with one audio clip and places three onsets on a new event before inserting
    * it. The checks before and after insertion show that insertion itself keeps the hand-placed
    * onsets.
    */
   private TestAudioNoteClipEvent clipWithPlacedOnsets() {
      final TestProject project = createTestProject(8, 0);
      final TestDetailEditorSelection detailEditor = project.getDetailEditorSelectionAlt();
      final TestTrack sampleLayer = project.createTrack(DeviceType.AUDIO);

      final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(0.0, CLIP_DURATION, true);
      sampleLayer.getClips().add(clip, detailEditor);

      final TestAudioNoteEvent event = createAudioNoteEventForSample(0.0, CLIP_DURATION);
      exec(() -> {
         final OnsetTimeline onsets = ((ClipSource2) event.getClip())
            .getContentTimeline()
            .getOnsets();
         for (final double where : PLACED_ONSETS) {
            // Onsets go straight onto the event's content timeline with a null Element, before the
            // event belongs to any clip.
            onsets.add(where, (Element) null);
         }
      });
      check("onsets were placed", onsetCount(event)).isEqualTo(PLACED_ONSETS.length);

      clip.getContent().getInsertTarget(true).insert(event, detailEditor);

      // A count of 3 both before and after insertion shows that insertion neither dropped nor
      // added onsets.
      check("placed onsets survived insertion", onsetCount(event)).isEqualTo(PLACED_ONSETS.length);
      return clip;
   }

   private TestAudioNoteEvent audioEvent(final TestAudioNoteClipEvent clip) {
      // clipWithPlacedOnsets and the other setups insert exactly one event, so index 0 is that
      // event.
      return cast(clip.getContent().getEvents().get(0), TestAudioNoteEvent.class);
   }

   private TestAudioNoteEvent createAudioNoteEventForSample(final double startInArrangement, final double length) {
      // The existence check comes first, so missing test data shows up as its own failed check
      // before AudioFile.load runs.
      final File sample = getTestDataFile(SAMPLE).toFile();
      check(sample).exists();
      return createTestObject(
         ClipSource2.create(startInArrangement, length, get(() -> createSampleReference(new FileLocation(sample)))),
         TestAudioNoteEvent.class);
   }

   /**
    * Any exception from loading is rethrown unchecked, so the call can sit inside the lambda
    * passed to get.
    */
   private AudioFile createSampleReference(final FileLocation location) {
      try {
         return AudioFile.load(location);
      } catch (final Exception exception) {
         throw new RuntimeException(exception);
      }
   }

   private ContentTimeline contentTimeline(final TestAudioNoteEvent event) {
      return ((ClipSource2) event.getClip()).getContentTimeline();
   }

   private int onsetCount(final TestAudioNoteEvent event) {
      // Reads the size through get on each call, so polling loops see changes made after an
      // earlier read.
      return get(() -> contentTimeline(event).getOnsets().size());
   }

   /**
    * Clears the timeline inside a named undo step, so the deletion is recorded as one edit.
    */
   private void deleteAllOnsets(final TestAudioNoteEvent event) {
      exec(() -> {
         event.beginUndoStep("Delete onsets");
         contentTimeline(event).getOnsets().clear();
         event.endUndoStep();
      });
   }

   /**
    * Takes the event out of the clip's event editor, changes its gain and inserts the same
    * SequenceEvent again, all in one undo step on the clip.
    */
   private void removeAndReinsert(final TestAudioNoteClipEvent clip, final TestAudioNoteEvent event) {
      exec(() -> {
         clip.beginUndoStep("Edit audio event");
         final EventEditor content = ((AudioClip) clip.getClip()).getEventEditor().getEditor(false);
         content.remove((SequenceEvent) event.getClip(), false);
         ((ClipSource2) event.getClip()).setGain(1.0);
         content.insert((SequenceEvent) event.getClip());
         clip.endUndoStep();
      });
   }

   /**
    * Returns the first nonzero count it sees, or else the count read once more after the deadline.
    * A return of 0 means no onset appeared within budgetMs, for example 60 000 ms at roughly 100
    * ms per poll.
    */
   private int waitForOnsets(final TestAudioNoteEvent event, final long budgetMs) throws InterruptedException {
      final long deadline = System.currentTimeMillis() + budgetMs;
      while (System.currentTimeMillis() < deadline) {
         final int onsets = onsetCount(event);
         if (onsets > 0) {
            return onsets;
         }
         TimeUnit.MILLISECONDS.sleep(100);
      }
      return onsetCount(event);
   }

   /**
    * Fails at the first nonzero count it sees. The read after the loop also covers the time spent
    * in the last sleep, so an onset added at the very end is still caught.
    */
   private boolean staysEmpty(final TestAudioNoteEvent event, final long budgetMs) throws InterruptedException {
      final long deadline = System.currentTimeMillis() + budgetMs;
      while (System.currentTimeMillis() < deadline) {
         if (onsetCount(event) != 0) {
            return false;
         }
         TimeUnit.MILLISECONDS.sleep(100);
      }
      return onsetCount(event) == 0;
   }
}
