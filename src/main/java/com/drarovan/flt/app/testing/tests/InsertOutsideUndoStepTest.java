/*
 * Regression tests for inserts made through clipboard insertion points: they must not throw, and
 * they must record the expected undo history. Two tests insert a launcher clip from a track's
 * second slot at position 0 of a lane and require the clip to land in the first slot. One uses a
 * volume lane created just before the insert and the other, the control, uses the main lane. Two
 * more tests insert two default impulses into a convolution device, then check either the undo
 * step's name or that exactly one undo step was added. insertCatching turns any throwable into its
 * toString text, so a failure shows up in the check label instead of escaping from get.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.impulse.ConvolutionAtomInsertionPoint;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.TimelineKey;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.NodeFinder;

import java.util.List;

import unnamed.ClipLane;
import unnamed.ClipPayload;
import unnamed.ClipRef;
import unnamed.Clipboard;
import unnamed.ConvolutionDevice;
import unnamed.DeviceType;
import unnamed.ImpulseLibrary;
import unnamed.ImpulsePayload;
import unnamed.InsertException;
import unnamed.InsertMode;
import unnamed.Messages;
import unnamed.TimelineRef;
import unnamed.TrackNode;
import unnamed.ViewHost;

@TestCategory(name = "Issues")
public class InsertOutsideUndoStepTest extends DrarovanStudioIntegrationTest {

   @TestMethod(timeout = 1000)
   public void insertingAClipOnAnAboutToBeCreatedLaneDoesNotThrow() {
      final TestProject project = createTestProject(2, 0);
      final TestTrack track = trackWithAClipInSceneTwo(project);

      // The volume lane is created and used for the insert within the same get call, with nothing
      // run in between.
      final String thrownAfterRowSwitch = (String) get(() -> {
         final ClipLane lane = aboutToBeCreatedVolumeLane(track);
         return insertCatching(() -> insertClipFromSceneTwo(project, track, lane));
      });
      // An empty string means nothing was thrown; otherwise the throwable's text appears inside
      // the brackets of the check label.
      check("inserting threw [" + thrownAfterRowSwitch + "]", thrownAfterRowSwitch).isEqualTo("");
      // The insert really ran: the scene-two clip is now in the track's first slot.
      check("the clip landed in the track's first slot", clipInSceneOne(track));
   }

   // Control: the same insert into the track's main lane.
   @TestMethod
   public void controlInsertingAClipOnTheMainLaneDoesNotThrow() {
      final TestProject project = createTestProject(2, 0);
      final TestTrack track = trackWithAClipInSceneTwo(project);

      final String thrown = (String) get(() -> insertCatching(
         () -> insertClipFromSceneTwo(project, track, ((TrackNode) track.getItem()).getMainLane())));
      check("CONTROL inserting threw [" + thrown + "]", thrown).isEqualTo("");
      check("CONTROL the clip landed in the track's first slot", clipInSceneOne(track));
   }

   @TestMethod
   public void insertingTwoImpulsesIntoConvolutionMakesALoadImpulseStep() throws DeviceNotFoundException {
      final TestProject project = createTestProject();
      final ConvolutionDevice convolution = convolutionOnANewTrack(project);

      final String thrown = (String) get(() -> insertCatching(() -> insertTwoDefaultImpulses(convolution)));
      check("inserting threw [" + thrown + "]", thrown).isEqualTo("");
      // The project's undo step name must equal the localized "Load Impulse Resource" text from
      // Messages.
      final String undoStepName = project.getUndoStepName();
      check("undo step [" + undoStepName + "]", undoStepName).isEqualTo(Messages.get("Load Impulse Resource"));
   }

   @TestMethod
   public void controlInsertingTwoImpulsesIntoConvolutionMakesOneUndoStep() throws DeviceNotFoundException {
      final TestProject project = createTestProject();
      final ConvolutionDevice convolution = convolutionOnANewTrack(project);
      final long countBefore = undoableChangeCount(project);

      final String thrown = (String) get(() -> insertCatching(() -> insertTwoDefaultImpulses(convolution)));
      check("CONTROL inserting threw [" + thrown + "]", thrown).isEqualTo("");
      // The step count is read before and after the insert, and the difference must be exactly 1;
      // for example, 4 steps before and 5 after passes.
      check("CONTROL undo steps made", undoableChangeCount(project) - countBefore).isEqualTo(1L);
   }

   /**
    * Creates an instrument track with a clip only in slot 1 and verifies that slot 0 starts empty.
    * A clip found in slot 0 later can therefore only have come from the insert.
    */
   private TestTrack trackWithAClipInSceneTwo(final TestProject project) {
      final TestTrack track = project.addTrack(DeviceType.INSTRUMENT);
      track.getSlot(1).createClip();
      check("the first slot starts empty", !clipInSceneOne(track));
      return track;
   }

   private static ClipLane aboutToBeCreatedVolumeLane(final TestTrack track) {
      // The new volume lane's key is built with TimelineKey.of from the timeline reference of the
      // track's lanes.
      final TimelineRef row0 = ((TrackNode) track.getItem()).getLanes().getTimelineRef();
      return ((TrackNode) track.getItem()).getVolumeLanes().create(TimelineKey.of(row0));
   }

   // Inserts the scene-two slot's clip into the given lane at position 0.
   private void insertClipFromSceneTwo(final TestProject project, final TestTrack track,
                                       final ViewHost lane) throws InsertException {
      // The clip reference points at slot 1, and the insertion point targets index 0 of the lane's
      // launcher view. A successful insert is expected to fill slot 0, as clipInSceneOne then
      // checks.
      final ClipRef clip = ClipRef.of(((TrackNode) track.getItem()).getSlot(1));
      final Clipboard clipboard = ((Document) project.getDocument()).getSession().getClipboard();
      final LauncherClipInsertionPoint point = new LauncherClipInsertionPoint(lane.getLauncherView(), 0, clipboard);
      check("insert was possible", point.insert(new ClipPayload(clip), InsertMode.DEFAULT, null));
   }

   private boolean clipInSceneOne(final TestTrack track) {
      return (Boolean) get(() -> ((TrackNode) track.getItem()).getSlot(0).getClip() != null);
   }

   private ConvolutionDevice convolutionOnANewTrack(final TestProject project) throws DeviceNotFoundException {
      final TestNativeDevice convolution = project.addTrack(DeviceType.AUDIO)
                                                  .getDeviceChain()
                                                  .insertDevice(0, DeviceIds.CONVOLUTION);
      // Takes the first ConvolutionDevice found under the inserted device's node for the
      // "Convolution" search argument. orElseThrow raises NoSuchElementException if there is none.
      return (ConvolutionDevice) get(() -> (ConvolutionDevice) NodeFinder.findOfType((Controller) convolution.getNode(),
                                                                  ConvolutionDevice.class, "Convolution").findFirst()
                                     .orElseThrow());
   }

   private void insertTwoDefaultImpulses(final ConvolutionDevice convolution) {
      // The same default impulse is put in the payload twice, so both impulses go in through a
      // single insert call.
      final ImpulsePayload payload = new ImpulsePayload(List.of(ImpulseLibrary.getDefault(), ImpulseLibrary.getDefault()));
      final ConvolutionAtomInsertionPoint point = new ConvolutionAtomInsertionPoint(convolution);
      check("insert was possible", point.insert(payload, InsertMode.DEFAULT, null));
   }

   private long undoableChangeCount(final TestProject project) {
      // Reads the undo stack's step count as an Integer and widens it to long, so the control test
      // can subtract two counts and compare the result with 1L.
      return ((Integer) get(() -> ((Document) project.getDocument()).getHistory().getUndoStack().getStepCount())).intValue();
   }

   private static String insertCatching(final ThrowingRunnable insert) {
      try {
         insert.run();
         return "";
      } catch (final Throwable throwable) {
         return throwable.toString();
      }
   }
}
