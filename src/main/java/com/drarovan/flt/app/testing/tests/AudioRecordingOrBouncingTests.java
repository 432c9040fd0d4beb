/*
 * Shared checks for tests that capture audio onto an audio track, with the capture itself left to
 * recordClip in subclasses. Each test builds a project with an audio track, starts the engine,
 * records, then inspects the clip: its single audio event, the warp events, the sample reference,
 * and the file on disk with its metadata warp markers. A reload of that file through SampleLoader
 * must then give matching warp markers and warp events. WriteSyncMode chooses normal writing or a
 * failure at open, write or close; under failure only timing and structure are checked and an
 * error notification is required. Tests run non-parallel and deactivate the engine at the end.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileDataSource;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.IntegrationTestException;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEventTimeline;
import com.drarovan.flt.app.testing.TestAutomationClipEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestSampleReference;
import com.drarovan.flt.app.testing.TestTempoAutomationEventTimeline;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestTransport;
import com.drarovan.flt.app.testing.TestWarpEvent;
import com.drarovan.flt.app.testing.TestWarpEventTimeline;
import com.drarovan.samplefile.MetadataChunk;
import com.drarovan.samplefile.SampleFile;
import com.drarovan.samplefile.WarpMarker;
import com.drarovan.samplefile.WarpMarkers;

import java.io.File;
import java.io.IOException;

import unnamed.ClipSource2;
import unnamed.DeviceType;
import unnamed.FileEntry;
import unnamed.SampleLoader;
import unnamed.Timing;
import unnamed.WarpEvent;
import unnamed.WarpEventList;
import unnamed.WarpMode;
import unnamed.WarpSettings;
import unnamed.WarpSettingsFactory;

public abstract class AudioRecordingOrBouncingTests extends DrarovanStudioIntegrationTest {
   @TestMethod(
      parallel = false
   )
   public void testRecordingAudio() throws IntegrationTestException, IOException {
      // Records four beats at 120 BPM from position 0, which testRecordingAudio requires as the
      // start.
      this.testRecordingAudio(0.0, 4.0, 120.0);
   }

   @TestMethod(
      parallel = false
   )
   public void testRecordingShortAudio() throws IntegrationTestException, IOException {
      double tempo = 120.0;
      // The recording lasts only two processing blocks' worth of beats, converted with
      // Timing.convert; the tempo literal passed matches the local variable.
      this.testRecordingAudio(0.0, Timing.convert(this.getBlockBeatLength(120.0) * 2.0), 120.0);
   }

   private void testRecordingAudio(double startPosition, double duration, double tempo) throws IntegrationTestException, IOException {
      // The start must be beat 0 because the clip checks expect a start time of 0.0, and the
      // duration must be a valid, non-negative beat time.
      this.checkBeatTime(startPosition).isBeatValid().isAtBeat(0.0);
      this.checkBeatTime("record duration", duration).isBeatValid().isAtLeast(0.0);
      TestProject project = this.createTestProject(1, 0);
      project.activateEngine();
      TestTransport transport = project.getTransport();
      transport.getTempo().setValue(tempo);
      TestTrack track = project.createTrack(DeviceType.AUDIO);
      // NONE injects no write failure, so the sample-duration, end-position and file checks in
      // checkAudioClipNoTempoAutomation all run.
      WriteSyncMode writeSyncMode = WriteSyncMode.NONE;
      TestAudioNoteClipEvent audioClip = this.recordClip(project, track, startPosition, duration, writeSyncMode);
      this.checkAudioClipNoTempoAutomation(audioClip, tempo, duration, this.getExpectedDurationInBeatsTolerance(tempo), this.getExpectedRecordedFile(), writeSyncMode);
      project.deactivateEngine();
   }

   /**
    * Null skips the path comparison; a subclass returns a file here to require that exact
    * recording location.
    */
   protected File getExpectedRecordedFile() {
      return null;
   }

   @TestMethod(
      parallel = false
   )
   public void testRecordingAudioWithIOErrorOnOpen() throws IntegrationTestException, IOException {
      this.testRecordingAudioWithError(WriteSyncMode.ON_OPEN);
   }

   @TestMethod(
      parallel = false
   )
   public void testRecordingAudioWithIOErrorOnWrite() throws IntegrationTestException, IOException {
      this.testRecordingAudioWithError(WriteSyncMode.ON_WRITE);
   }

   @TestMethod(
      parallel = false
   )
   public void testRecordingAudioWithIOErrorOnClose() throws IntegrationTestException, IOException {
      this.testRecordingAudioWithError(WriteSyncMode.ON_CLOSE);
   }

   private void testRecordingAudioWithError(WriteSyncMode mode) throws IntegrationTestException, IOException {
      // NONE is rejected here, since with it no error notification would be expected.
      this.check(mode != WriteSyncMode.NONE);
      // Confirms that no error notification exists yet, so the one required after recording must
      // come from this run.
      this.check("no error with recording audio so far", this.getFirstNotificationOfType(this.getErrorNotificationType())).isEmpty();
      TestProject project = this.createTestProject(1, 0);
      project.activateEngine();
      double tempo = project.getTransport().getTempo().getValue();
      TestTrack track = project.createTrack(DeviceType.AUDIO);
      TestAudioNoteClipEvent audioClip = this.recordClip(project, track, 0.0, 4.0, mode);
      double expectedSampleDuration;
      double expectedFadeOut;
      if (mode == WriteSyncMode.ON_OPEN || mode == WriteSyncMode.ON_WRITE) {
         expectedSampleDuration = 0.0;
         expectedFadeOut = 0.0;
      } else {
         expectedSampleDuration = 0.0;
         expectedFadeOut = 0.0;
      }

      // Four beats of clip timing are still expected after the failure; the two sample-duration
      // arguments are only consulted when the mode is NONE.
      this.checkAudioClipNoTempoAutomation(audioClip, tempo, 4.0, this.getExpectedDurationInBeatsTolerance(tempo), expectedSampleDuration, expectedFadeOut, this.getExpectedRecordedFile(), mode);
      this.check("error notification was shown", this.getFirstNotificationOfType(this.getErrorNotificationType())).isNotNull();
      project.deactivateEngine();
   }

   @TestMethod(
      parallel = false
   )
   public void testRecordingAudioWithTempoAutomation() throws IntegrationTestException, IOException {
      TestProject project = this.createTestProject(1, 0);
      project.activateEngine();
      TestTransport transport = project.getTransport();
      transport.getTempo().touch();
      TestTrack track = project.createTrack(DeviceType.AUDIO);
      TestAutomationClipEventTimeline tempoTimeline = (TestAutomationClipEventTimeline)this.cast(transport.getAutomation(transport.getTempo()), TestAutomationClipEventTimeline.class);
      double startTempo = 120.0;
      int duration = 24;
      double endTempo = 200.0;
      int events = 8;
      int tempoTransitions = 16;
      int beatsPerPhrase = 4;
      TestTempoAutomationEventTimeline tempoTimeline2 = (TestTempoAutomationEventTimeline)tempoTimeline.getTempoTimeline();
      // Tempo ramps from 120 to 200 over beats 0 to 8, holds 200 until beat 16, then ramps back to
      // 120 at beat 24, the end of the recording.
      tempoTimeline2.addPoint(0.0, 120.0);
      tempoTimeline2.addPoint(8.0, 200.0);
      tempoTimeline2.addPoint(16.0, 200.0);
      tempoTimeline2.addPoint(24.0, 120.0);
      int expectedWarpMarkerCount = 66;
      TestAudioNoteClipEvent audioClip = this.recordClip(project, track, 0.0, 24.0, WriteSyncMode.NONE);
      this.check("recorded clip", audioClip).isNotNull();
      this.check("start time", audioClip.getStartTime()).isEqualTo(0.0);
      TestAudioNoteEventTimeline audioTimeline = (TestAudioNoteEventTimeline)this.cast(audioClip.getTimeline(0, 0), TestAudioNoteEventTimeline.class);
      this.check("event count", audioTimeline.getEventCount()).isEqualTo(1);
      TestAudioNoteEvent audioEvent = (TestAudioNoteEvent)this.cast(audioTimeline.getEvent(0), TestAudioNoteEvent.class);
      this.check("event time", audioEvent.getStartTime()).isEqualTo(0.0);
      this.check(!audioEvent.isBeingRecorded());
      TestWarpEventTimeline warpTimeline = audioEvent.getWarpTimeline();
      TestSampleReference sampleReference = audioEvent.getSampleReference();
      sampleReference.prepare();
      // The warp timeline and the file metadata must both hold 66 markers, unlike the exactly two
      // that the constant-tempo checks require.
      this.check("warp event count", warpTimeline.getEventCount()).isEqualTo(66);
      double sampleDuration = sampleReference.getDuration();
      double expectedFileDuration = 24.0;
      this.check(!sampleReference.isRecordingSample());
      String path = sampleReference.getSource().getLocation().getPath();
      File file = new File(path);
      this.check("recorded file", file).exists().isFile().hasLength(0L);
      SampleFile sampleFile = SampleFile.open(FileEntry.of(file));
      double fileDuration = sampleFile.getDuration();
      // The file duration must match the sample reference duration within a tolerance of 7.0.
      this.check("file duration", fileDuration).isCloseTo(sampleDuration, 7.0);
      MetadataChunk metadataChunk = sampleFile.getMetadata();
      this.check("metadata chunk", metadataChunk).isNotNull();
      WarpMarkers warpMarkers = metadataChunk.getWarpMarkers();
      this.check("warp markers", warpMarkers).isNotNull();
      int warpMarkerCount = warpMarkers.size();
      this.check("warp marker count", warpMarkerCount).isEqualTo(66);

      int i;
      double beatTime;
      // Checks the first 32 markers at quarter-beat spacing, beats 0 through 7.75, which spans the
      // first ramp. Marker 10, for example, must sit at beat 2.5 with sample time
      // project.sampleTimeAt(2.5).
      for(i = 0; i < 32; ++i) {
         beatTime = (double)i / (double)beatsPerPhrase;
         double expectedSampleTime = project.sampleTimeAt(beatTime);
         this.checkWarpMarkerWithTempoAutomation(i, warpMarkers, warpTimeline, beatTime, expectedSampleTime);
      }

      // The final marker must sit at beat 24 with a sample time equal to the whole file's
      // duration.
      this.checkWarpMarkerWithTempoAutomation(warpMarkerCount - 1, warpMarkers, warpTimeline, 24.0, fileDuration);
      this.checkLoadingAudioNoteHasExpectedWarpMarkers(file, warpMarkers);
      project.deactivateEngine();
   }

   /**
    * Compares marker i from the file metadata with warp event i from the timeline. The marker's
    * beat and sample times are checked against the expected values, and the event's sample
    * position must equal the marker's exactly.
    */
   private void checkWarpMarkerWithTempoAutomation(int i, WarpMarkers warpMarkers, TestWarpEventTimeline warpTimeline, double beatTime, double sampleTime) {
      WarpMarker warpMarker = warpMarkers.get(i);
      double beatTimeInWarpMarker = warpMarker.getBeatTime();
      this.check("warp marker beat time " + i, beatTimeInWarpMarker).isEqualTo(beatTime, 3);
      if (i > 0 && i < warpMarkers.size() - 1) {
         this.checkBeatTime("warp marker " + i + " beat time", beatTimeInWarpMarker).isOnGrid();
      }

      this.check("warp marker sample time " + i, warpMarker.getSampleTime()).isEqualTo(sampleTime, 1);
      TestWarpEvent warpEvent = (TestWarpEvent)this.cast(warpTimeline.getWarpEvent(i), TestWarpEvent.class);
      double beatTimeInWarpEvent = warpEvent.getTime();
      this.checkBeatTime("warp event beat time " + i, beatTimeInWarpEvent).isBeatValid();
      if (i > 0 && i < warpMarkers.size() - 1) {
         this.checkBeatTime("warp event beat time " + i, beatTimeInWarpMarker).isOnGrid();
      }

      this.check("warp event sample time " + i, warpEvent.getSamplePosition()).isEqualTo(warpMarker.getSampleTime());
   }

   /**
    * Implementations produce the clip for the given track and range and must pass mode on so that
    * the failure mode takes effect. The returned clip is expected to start at 0.0 and hold one
    * audio event.
    */
   protected abstract TestAudioNoteClipEvent recordClip(TestProject project, TestTrack track, double startPosition, double duration, WriteSyncMode mode) throws IntegrationTestException;

   /**
    * A zero default makes the sample-duration tolerance in the overload below fall back to one
    * sample period.
    */
   protected double getExpectedDurationInBeatsTolerance(double tempo) {
      return 0.0;
   }

   private void checkAudioClipNoTempoAutomation(TestAudioNoteClipEvent audioClip, double tempo, double expectedBeatDuration, double beatDurationTolerance, File expectedFile, WriteSyncMode mode) throws IOException {
      // Converts beats to seconds at constant tempo: 4 beats at 120 BPM give 4 / 120 * 60 = 2.0.
      // The tolerance is the beat tolerance converted the same way, or 1 / sampleRate when the
      // beat tolerance is zero.
      this.checkAudioClipNoTempoAutomation(audioClip, tempo, expectedBeatDuration, beatDurationTolerance, expectedBeatDuration / tempo * 60.0, beatDurationTolerance != 0.0 ? beatDurationTolerance / tempo * 60.0 : 1.0 / this.getSampleRate(), expectedFile, mode);
   }

   /**
    * Expects one audio event at 0.0 with exactly two warp events, mapping beat 0 to sample 0 and
    * the clip end to the sample end. The fifth and sixth arguments are used with isCloseTo against
    * the sample reference duration, only in NONE mode.
    */
   private void checkAudioClipNoTempoAutomation(TestAudioNoteClipEvent audioClip, double tempo, double expectedBeatDuration, double beatDurationTolerance, double minimumValidSampleDuration, double maximumValidSampleDuration, File expectedFile, WriteSyncMode mode) throws IOException {
      this.check("clip", audioClip).isNotNull();
      this.check("start time", audioClip.getStartTime()).isEqualTo(0.0);
      TestAudioNoteEventTimeline audioTimeline = (TestAudioNoteEventTimeline)this.cast(audioClip.getTimeline(0, 0), TestAudioNoteEventTimeline.class);
      this.check("event count", audioTimeline.getEventCount()).isEqualTo(1);
      TestAudioNoteEvent audioEvent = (TestAudioNoteEvent)this.cast(audioTimeline.getEvent(0), TestAudioNoteEvent.class);
      this.check("event time", audioEvent.getStartTime()).isEqualTo(0.0);
      this.check("!isBeingRecorded", !audioEvent.isBeingRecorded());
      TestWarpEventTimeline warpTimeline = audioEvent.getWarpTimeline();
      // Holds the warp event count, which is also used below to index the last warp event.
      int expectedSamplePositionAtEnd = warpTimeline.getEventCount();
      this.check("warp event count", expectedSamplePositionAtEnd).isEqualTo(2);
      TestSampleReference sampleReference = audioEvent.getSampleReference();
      sampleReference.prepare();
      double sampleDuration = sampleReference.getDuration();
      // Sample duration, the end sample position and the file contents are checked only in NONE
      // mode; the failure modes check clip timing and structure alone.
      if (mode == WriteSyncMode.NONE) {
         this.check("sample ref duration", sampleDuration).isCloseTo(minimumValidSampleDuration, maximumValidSampleDuration);
      }

      double clipDuration = audioClip.getDuration();
      // Clip length in beats must lie within the tolerance of the requested duration, and the
      // event length must equal it exactly.
      this.checkBeatTime("clip duration", clipDuration).isBeatValid().isCloseTo(expectedBeatDuration, beatDurationTolerance);
      this.check("event duration", audioEvent.getDuration()).isEqualTo(clipDuration);
      TestWarpEvent warpEventStart = (TestWarpEvent)this.cast(warpTimeline.getWarpEvent(0), TestWarpEvent.class);
      this.check("first warp event time", warpEventStart.getTime()).isEqualTo(0.0);
      this.check("first warp event sample time", warpEventStart.getSamplePosition()).isEqualTo(0.0);
      TestWarpEvent warpEventEnd = (TestWarpEvent)this.cast(warpTimeline.getWarpEvent(expectedSamplePositionAtEnd - 1), TestWarpEvent.class);
      // The last warp event must sit at the clip's end beat and, in NONE mode, at the full sample
      // duration, so warping spans the whole recorded sample.
      this.check("last warp event time", warpEventEnd.getTime()).isEqualTo(clipDuration);
      if (mode == WriteSyncMode.NONE) {
         this.check("last warp event sample time", warpEventEnd.getSamplePosition()).isEqualTo(sampleDuration);
      }

      this.check(!sampleReference.isRecordingSample());
      String path = sampleReference.getSource().getLocation().getPath();
      File file = new File(path);
      if (expectedFile != null) {
         this.check(expectedFile.getPath()).isEqualTo(file.getPath());
      }

      if (mode == WriteSyncMode.NONE) {
         this.checkAudioFile(file, sampleDuration, clipDuration);
      }

   }

   /**
    * Opens the recorded file and checks its format: the engine sample rate, two channels and the
    * subclass's bit depth. Its metadata must hold exactly two warp markers, the first at beat 0
    * and sample 0, the last within expectedWarpMarkerEnd beats and at the file's full duration.
    * The file is then reloaded to confirm the markers survive loading.
    */
   protected void checkAudioFile(File expectedFile, double expectedFileDuration, double expectedWarpMarkerEnd) throws IOException {
      this.check("file", expectedFile).exists().isFile().hasLength(0L);
      SampleFile sampleFile = SampleFile.open(FileEntry.of(expectedFile));
      this.check("sample rate correct", sampleFile.getSampleRate()).isEqualTo(this.getSampleRate());
      this.check("channel count correct", sampleFile.getChannelCount()).isEqualTo(2);
      this.check("bit depth correct", sampleFile.getBitDepth()).isEqualTo(this.getExpectedBitsPerSample());
      double fileDuration = sampleFile.getDuration();
      this.check("file duration", fileDuration).isCloseTo(expectedFileDuration, 7.0);
      MetadataChunk metadataChunk = sampleFile.getMetadata();
      this.check("metadata chunk", metadataChunk).isNotNull();
      WarpMarkers warpMarkers = metadataChunk.getWarpMarkers();
      this.check("warp markers", warpMarkers).isNotNull();
      int warpMarkerCount = warpMarkers.size();
      this.check("warp marker count", warpMarkerCount).isEqualTo(2).isNonNegative().isAtLeast(2);
      WarpMarker warpMarkerStart = warpMarkers.get(0);
      this.check("first warp marker beat time", warpMarkerStart.getBeatTime()).isEqualTo(0.0);
      this.check("first warp marker sample time", warpMarkerStart.getSampleTime()).isEqualTo(0.0);
      WarpMarker warpMarkerEnd = warpMarkers.get(warpMarkerCount - 1);
      this.checkBeatTime("last warp marker beat time", warpMarkerEnd.getBeatTime()).isWithin(expectedWarpMarkerEnd);
      this.check("last warp marker sample time", warpMarkerEnd.getSampleTime()).isEqualTo(fileDuration);
      this.checkLoadingAudioNoteHasExpectedWarpMarkers(expectedFile, warpMarkers);
   }

   /**
    * Builds the warp settings through get and loads the file with fixed options. The loader's
    * markers must equal those read from the metadata, and the warp events of a stretch-mode clip
    * made from the loader must match those markers one by one.
    */
   private void checkLoadingAudioNoteHasExpectedWarpMarkers(File expectedFile, WarpMarkers expectedWarpMarkers) throws IOException {
      SampleLoader sampleLoader = new SampleLoader(new FileDataSource(expectedFile));
      WarpSettings warpSettings = (WarpSettings)this.get(() -> WarpSettingsFactory.create().build(false, false, false));
      int platformNoteClipNumber = 60;
      sampleLoader.load(60.0, warpSettings, false, true, true, true, 50.0F, 180.0F, 0.25);
      WarpMarkers actualWarpMarkers = sampleLoader.getWarpMarkers();
      this.check("loaded sample info has warp markers", actualWarpMarkers).isNotNull();
      this.checkHasSameWarpMarkers(expectedWarpMarkers, actualWarpMarkers);
      this.checkWarpEventsAreCorrectForWarpMarkers(ClipSource2.create(sampleLoader, WarpMode.STRETCH, 60.0, true).getClip().getWarpEvents(), expectedWarpMarkers);
   }

   private void checkHasSameWarpMarkers(WarpMarkers expectedWarpMarkers, WarpMarkers actualWarpMarkers) {
      // The counts must match before markers are paired by index, and each pair is compared as
      // whole marker objects.
      this.check(expectedWarpMarkers.size()).isNonNegative().isEqualTo(actualWarpMarkers.size());

      for(int i = 0; i < expectedWarpMarkers.size(); ++i) {
         WarpMarker warpMarker = expectedWarpMarkers.get(i);
         WarpMarker warpMarker2 = actualWarpMarkers.get(i);
         this.check("Warp marker " + (i + 1) + " is the same", warpMarker).isEqualTo(warpMarker2);
      }

   }

   /**
    * Warp event beat times are compared with marker beat times passed through Timing.convert,
    * while sample times are compared directly.
    */
   private void checkWarpEventsAreCorrectForWarpMarkers(WarpEventList actualWarpEvents, WarpMarkers expectedWarpMarkers) {
      int actualWarpEventCount = actualWarpEvents.size();
      int expectedWarpEventCount = expectedWarpMarkers.size();
      this.check("warp event count is correct", actualWarpEventCount).isEqualTo(expectedWarpEventCount);

      // Bounding the loop by the smaller count keeps both get calls in range if the count check
      // above does not stop the test.
      for(int i = 0; i < Math.min(expectedWarpEventCount, actualWarpEventCount); ++i) {
         WarpMarker warpMarker = expectedWarpMarkers.get(i);
         WarpEvent warpEvent = actualWarpEvents.get(i);
         this.check("Warp event " + (i + 1) + " beat time is correct", warpEvent.getBeatTime()).isEqualTo(Timing.convert(warpMarker.getBeatTime()));
         this.check("Warp event " + (i + 1) + " sample time is correct", warpEvent.getSampleTime()).isEqualTo(warpMarker.getSampleTime());
      }

   }

   /**
    * The bit depth that the written file must have, checked in checkAudioFile.
    */
   protected abstract int getExpectedBitsPerSample();

   /**
    * The notification class that must be absent before a failing recording and present after it.
    */
   protected abstract Class getErrorNotificationType();
}
