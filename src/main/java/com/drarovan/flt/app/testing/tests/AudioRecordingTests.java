/*
 * Records through routing: a second audio track's output feeds the armed target track, and the
 * mode's ordinal selects the record parameter's option, so the order of the WriteSyncMode
 * constants must match that parameter's options. Subclasses prepare the recording and fetch the
 * finished clip. Files are expected at 24 bits, and the clip length may differ from the requested
 * length by one processing block.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import unnamed.DeviceType;
import unnamed.NotificationType;

public abstract class AudioRecordingTests extends AudioRecordingOrBouncingTests {
   @Override
   protected TestAudioNoteClipEvent recordClip(TestProject project, TestTrack targetTrack, double startPosition, double duration, WriteSyncMode mode) {
      TestTrack sourceTrack = project.createTrack(DeviceType.AUDIO);
      targetTrack.getInput().setSource(sourceTrack.getOutput());
      targetTrack.setArmed(true);
      targetTrack.getRecordParameter().setIndex(mode.ordinal());
      this.beforeRecording(project, targetTrack);
      project.getTransport().setLoopRange(startPosition, duration);
      project.getTransport().setPunchRange(startPosition, duration);
      return this.getRecordedClip(targetTrack);
   }

   protected abstract void beforeRecording(TestProject project, TestTrack track);

   protected abstract TestAudioNoteClipEvent getRecordedClip(TestTrack track);

   @Override
   protected Class getErrorNotificationType() {
      return NotificationType.class;
   }

   @Override
   protected int getExpectedBitsPerSample() {
      return 24;
   }

   @Override
   protected double getExpectedDurationInBeatsTolerance(double tempo) {
      return this.getBlockBeatLength(tempo);
   }
}
