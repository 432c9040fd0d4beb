/*
 * Integration tests for a drum machine placed first on a fresh instrument track. They select pads,
 * insert devices into each pad's nested chain and add effect channels, then check how the pad
 * count, channel count and the pad chain's sends follow those edits. Each test builds its own
 * project through createAndGetDrumMachine, so the tests share no state.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestDeviceChainMixerModule;
import com.drarovan.flt.app.testing.TestDrumPad;
import com.drarovan.flt.app.testing.TestDrumPads;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestNestedDeviceChain;
import com.drarovan.flt.app.testing.TestParallelEffectChainContainer;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;

import unnamed.DeviceType;

@TestCategory(name = "Devices")
public class DrumMachineTests extends DrarovanStudioIntegrationTest {

   /**
    * Builds a project with createTestProject(0, 0), adds one instrument track and inserts the drum
    * machine at index 0 of that track's device chain. It returns the handle to the inserted
    * device.
    */
   private TestNativeDevice createAndGetDrumMachine() throws DeviceNotFoundException {
      return createTestProject(0, 0).addTrack(DeviceType.INSTRUMENT)
                                .getDeviceChain()
                                .insertDevice(0, DeviceIds.DRUM_MACHINE);
   }

   @TestMethod
   public void checkAddChainAndFxChannel() throws DeviceNotFoundException {
      TestNativeDevice drumMachine = createAndGetDrumMachine();
      TestDrumPads drumPads = drumMachine.getDrumPads();

      // A new drum machine reports zero pads. Even so, getPad(0) below still returns a pad handle,
      // and that pad is only counted once its chain holds a device.
      check("DrumPadsEmpty", drumPads.getPadCount()).isEqualTo(0);

      TestDrumPad drumPad = drumPads.getPad(0);
      drumPad.select();
      final TestNestedDeviceChain chain = drumPad.getChain();

      chain.getDeviceChain().insertDevice(0, DeviceIds.SAMPLER);

      // Inserting the sampler into pad 0's chain is what makes it a counted pad, so the count goes
      // from 0 to 1.
      check("DrumPadsEmpty", drumPads.getPadCount()).isEqualTo(1);

      final TestParallelEffectChainContainer effectChannels = drumMachine.getEffectChannels();
      check("EffectChannelsEmpty", effectChannels.getChannelCount()).isEqualTo(0);
      effectChannels.addChannel();
      effectChannels.addChannel();
      check("EffectChannelsEmpty", effectChannels.getChannelCount()).isEqualTo(2);

      final TestDeviceChainMixerModule mixer = chain.getMixer();
      // Two effect channels are expected to give the selected pad's chain mixer exactly two sends.
      check("SendsCount", mixer.getSendCount()).isEqualTo(2);

      // Send 1 is set to full level before channel 0 is deleted. The remaining send then sits at
      // index 0 and must still read 1.0, so the check shows that the deleted channel's own send
      // was removed rather than the last one.
      mixer.getSend(1).getLevel().setValue(1.0);

      effectChannels.getChannel(0).getDevice().delete();

      check("SendsCountAfterDelete", mixer.getSendCount()).isEqualTo(1);
      check("SendAmout", mixer.getSend(0).getLevel().getValue()).isEqualTo(1.0);
   }

   @TestMethod
   public void checkDrumPadSwap() throws DeviceNotFoundException {
      TestNativeDevice drumMachine = createAndGetDrumMachine();
      TestDrumPads drumPads = drumMachine.getDrumPads();

      // Selects pad 0 and then pad 1, giving them a sampler and a synth. The method makes no
      // checks, so it passes whenever none of these calls throws.
      TestDrumPad drumPad = drumPads.getPad(0);
      drumPad.select();
      final TestNestedDeviceChain chain = drumPad.getChain();

      chain.getDeviceChain().insertDevice(0, DeviceIds.SAMPLER);

      TestDrumPad drumPad2 = drumPads.getPad(1);
      drumPad2.select();
      final TestNestedDeviceChain chain2 = drumPad2.getChain();

      chain2.getDeviceChain().insertDevice(0, DeviceIds.SYNTH);

   }

   public void checkDrumPadSwapBetweenDrumMachines() {

   }

}
