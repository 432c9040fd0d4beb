/*
 * Checks that a modulator runs again after its device is deactivated, moved by DeviceMover onto a
 * new main track, and then reactivated. Before the move, the test checks that the device executes
 * its LFO. It then confirms the move added one track and emptied the original chain, reactivates
 * the device and checks execution again. isExecutedByHost counts the LFO as executed when any of
 * its modulation sources is listed among the host's modulators.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.DeviceMover;
import com.drarovan.flt.app.testing.TestModulator;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.ModulatorHost;
import com.drarovan.flt.document.core.master.device.ModulatorNode;
import com.drarovan.flt.document.core.master.device.SourceList;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.DeviceType;
import unnamed.ModulationSource;
import unnamed.TrackPosition;

@TestCategory(name = "Issues")
public class Issue4148Test extends DrarovanStudioIntegrationTest {

   @TestMethod
   public void modulatorRunsAgainWhenADeviceMovedWhileDeactivatedIsActivated() throws DeviceNotFoundException {
      final TestProject project = createTestProject(1, 0);
      final TestTrack track = project.addTrack(DeviceType.AUDIO);
      final TestNativeDevice modulatedDevice = track.getDeviceChain()
         .insertDevice(0, DeviceIds.MODULATED_DEVICE);
      final TestModulator modulator = modulatedDevice.getModulators().insertModulator(0, 0, DeviceIds.LFO);

      check("control: the LFO is executed by its device to begin with",
         isExecutedByHost(modulatedDevice, modulator));

      // The device is deactivated before the move, which is the condition under which the
      // modulator must still be executed once the device is active again.
      modulatedDevice.setActive(false);

      final int numTracksBeforeMove = project.getTrackGroup().getCount();
      // The mover receives the track group, the main-track position and the current track count as
      // its index. The move must then raise the count by exactly one, for example from 2 to 3.
      final DeviceMover mover = new DeviceMover(project.getTrackGroup(), TrackPosition.MAIN_TRACK, numTracksBeforeMove);

      mover.move(modulatedDevice);

      check("the move made a track", project.getTrackGroup().getCount()).isEqualTo(numTracksBeforeMove + 1);
      check("the device left its original track", track.getDeviceChain().getCount()).isEqualTo(0);

      modulatedDevice.setActive(true);

      check("the LFO is executed again once the moved device is activated",
         isExecutedByHost(modulatedDevice, modulator));
   }

   /**
    * Copies the modulator node's source list into a list. It returns true only if that list is
    * non-empty and at least one of its sources appears in the host's modulator list, so an empty
    * source list always gives false.
    */
   private boolean isExecutedByHost(final TestNativeDevice device, final TestModulator modulator) {
      return (Boolean) get(() -> {
         final ModulatorHost host = ((DeviceNode) device.getNode()).getHost();
         SourceList sourceList = ((ModulatorNode) modulator.getNode()).getSourceList();
         List<ModulationSource> results = new ArrayList<>();
         sourceList.forEach((Consumer<ModulationSource>) results::add);
         List<?> sourcesHostedByDevice = host.getModulators();
         return !results.isEmpty() && results.stream().anyMatch(sourcesHostedByDevice::contains);
      });
   }

}
