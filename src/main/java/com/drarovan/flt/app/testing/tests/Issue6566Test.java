/*
 * Integration tests insert automation files from test data into the launcher clip slots of
 * different automation lanes and check that slot SCENE then holds a clip. The lanes come from the
 * transport's root pitch and scale parameters and from an enum parameter of the track's first
 * device, found by name. A control test uses the track's default parameter. insertFile resolves
 * the file, checks that it exists, and hands the lane's ClipSlots to
 * LauncherClipInsertionPointProvider. slotHasClip and clipEventCount then read the same lane's
 * slot back.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.iface.ParameterId;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.NodeFinder;

import java.io.File;

import unnamed.AutomationLane;
import unnamed.ClipSlots;
import unnamed.DeviceType;
import unnamed.EnumParameter;
import unnamed.EventTarget;
import unnamed.TrackModel;
import unnamed.TransportModel;

@TestCategory(name = "Issues")
public class Issue6566Test extends DrarovanStudioIntegrationTest {

   /**
    * Paths are resolved by getTestDataFile; the root key file is also fed to the control test on a
    * different lane.
    */
   private static final String ROOT_KEY  = "test-data/clips/automation/Root Key.bwautomation";
   private static final String SCALE     = "test-data/clips/automation/Key Signature Scale.bwautomation";
   private static final String OSC_BLEND = "test-data/clips/automation/OSC Blend.bwautomation";

   // The name of the device's enum parameter that the OSC Blend lane is looked up by.
   private static final String OSC_BLEND_PARAMETER = "OSC Blend Mode";

   private static final int SCENE  = 1; // The slot checked for the inserted clip.
   private static final int SCENES = 8; // The test project's scene count.

   @TestMethod
   public void rootNoteAutomationFileLandsInItsTransportLauncherSlot() {
      final var lane = rootPitchLane(createTestProject(8, 0));

      insertFile(lane, ROOT_KEY);

      check("the Root Note slot holds a clip", slotHasClip(lane));
      // The root key file must arrive with two events; the control test expects the same count on
      // the default parameter lane.
      check("every event in the file arrived", clipEventCount(lane)).isEqualTo(2);
   }

   @TestMethod
   public void scaleAutomationFileLandsInItsTransportLauncherSlot() {
      final var lane = scaleMaskLane(createTestProject(8, 0));

      insertFile(lane, SCALE);

      check("the Scale slot holds a clip", slotHasClip(lane));
   }

   @TestMethod
   public void oscBlendAutomationFileLandsInItsDeviceLauncherSlot() throws DeviceNotFoundException {
      final var track = createTestProject(8, 0).addTrack(DeviceType.INSTRUMENT);
      // Takes the device at index 0 of the chain with the POLYSYNTH id; the declared
      // DeviceNotFoundException is passed on by the test.
      final var lane  = oscBlendLane(track, track.getDeviceChain().getDevice(0, DeviceIds.POLYSYNTH));

      insertFile(lane, OSC_BLEND);

      check("the OSC Blend slot holds a clip", slotHasClip(lane));
   }

   @TestMethod
   public void controlADecimalParameterStillAcceptsTheSameFile() {
      final var volume = volumeLane(createTestProject(8, 0).addTrack(DeviceType.INSTRUMENT));

      // The same file as the root key test goes into the default parameter lane, as a baseline for
      // the other lanes.
      insertFile(volume, ROOT_KEY);

      check("CONTROL the volume slot holds a clip", slotHasClip(volume));
      check("CONTROL every event in the file arrived", clipEventCount(volume)).isEqualTo(2);
   }

// Test helpers:

   private AutomationLane rootPitchLane(final TestProject project) {
      return get(() -> {
         TransportModel transport = (TransportModel) project.getTransport().getModel();
         // The root lane is looked up by the parameter id held in the pitch lane's slots.
         return transport.findLane((ParameterId) transport.getPitch().getLane().getSlots().getParameterId());
      });
   }

   private AutomationLane scaleMaskLane(final TestProject project) {
      return get(() -> {
         TransportModel transport = (TransportModel) project.getTransport().getModel();
         // Like rootPitchLane, but looks the lane up by the scale's parameter id.
         return transport.findLane((ParameterId) transport.getPitch().getLane().getScale().getParameterId());
      });
   }

   private AutomationLane volumeLane(final TestTrack track) {
      return get(() -> {
         var volume = ((TrackModel) track.getModel()).getParameters().getDefault();
         return ((TrackModel) track.getModel()).findLane((ParameterId) volume.getParameterId());
      });
   }

   private AutomationLane oscBlendLane(final TestTrack track, final TestNativeDevice device) {
      // Searches the device model for EnumParameter nodes, keeps the first whose name equals
      // OSC_BLEND_PARAMETER, and yields null if none matches.
      var oscBlendParameter = get(() -> NodeFinder
            .find((ModelRef) device.getModel(), EnumParameter.class, "OSC Blend lookup")
            .filter(parameter -> OSC_BLEND_PARAMETER.equals(parameter.getName()))
            .findFirst()
            .orElse(null));
      // A null parameter fails here, before the lane lookup below would dereference it.
      check("the Polysynth has an OSC Blend Mode enum parameter", oscBlendParameter).isNotNull();

      return get(() -> ((TrackModel) track.getModel()).findLane((ParameterId) oscBlendParameter.getParameterId()));
   }

   private void insertFile(final AutomationLane lane, final String path) {
      final var file = getTestDataFile(path).toFile();
      // A missing file stops the test before any insertion is tried.
      check(file).exists();

      // The slots are read inside get, then the provider inserts the file into them.
      ClipSlots clipSlots = get(lane::getSlots);
      new LauncherClipInsertionPointProvider(this, clipSlots).insertFile(file);
   }

   private boolean slotHasClip(final AutomationLane lane) {
      // Only slot SCENE is inspected; a clip landing in any other slot does not count.
      return get(() -> lane.getSlots().getSlot(SCENE).getClip() != null);
   }

   private int clipEventCount(final AutomationLane lane) {
      return get(() -> {
         EventTarget clip = lane.getSlots().getSlot(SCENE).getClip();
         // An empty slot gives 0 rather than failing on null, so the count check reports a
         // mismatch.
         return clip == null ? 0 : clip.getContent().getNoteTimeline().count();
      });
   }

}
