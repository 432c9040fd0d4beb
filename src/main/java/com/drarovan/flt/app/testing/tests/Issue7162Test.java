/*
 * Checks that one undo after two loop-mode changes on a sampler's sample brings back the earlier
 * mode. The test inserts a sampler device on a new instrument track and loads the kick loop into
 * the device's only SamplerSource. It then finds the single SampleResource and checks that it
 * starts at OFF. Each exec block below depends on the state left by the one before it.
 * sampleSourceRef carries the resource between those blocks.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileLocation;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.Node;
import com.drarovan.ramona.core.NodeFinder;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DeviceType;
import unnamed.LoopMode;
import unnamed.SampleResource;
import unnamed.SamplerSource;

/**
 * Undoing the change of the loop mode of a sampler source must restore the loop mode that
 * was active before that change.
 */
@TestCategory(name = "Issues")
public class Issue7162Test extends DrarovanStudioIntegrationTest {

   private static final String SAMPLE = "test-data/audio-file-analysis/kick-loops/Minimal_KK_01.wav";

   @TestMethod
   public void undoAfterTwoLoopModeChangesRestoresThePreviousMode() throws DeviceNotFoundException {
      TestProject project = createTestProject(8, 0);
      TestNativeDevice device = project.createTrack(DeviceType.INSTRUMENT).getDeviceChain()
         .insertDevice(0, DeviceIds.SAMPLER);

      // kick loaded loop mode = LoopMode.OFF;
      // click loop, loop mode = LoopMode.LOOP;
      // click ping pong, loop mode = LoopMode.PING_PONG
      // undo, loop mode should be LoopMode.LOOP
      File file = getTestDataFile(SAMPLE).toFile();
      check(file).exists();
      // The loaded file is returned through get, and any loading exception is rethrown unchecked,
      // so it can be used in the exec block below.
      AudioFile audioFile = get(() -> {
         try {
            return AudioFile.load(new FileLocation(file));
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      });

      // Holds the resource found in one exec block so that later blocks change and read that same
      // object.
      AtomicReference<SampleResource> sampleSourceRef = new AtomicReference<>();

      exec(() -> {
         List<SamplerSource> samplerSources = NodeFinder.find((Node) device.getNode(), SamplerSource.class, null);
         check("sampler resource components", samplerSources.size()).isEqualTo(1);
         samplerSources.get(0).setSample(audioFile, true);
      });

      exec(() -> {
         // The resource is looked up only after the sample has been set, and exactly one is
         // expected.
         List<SampleResource> sampleSources = NodeFinder.find((Node) device.getNode(), SampleResource.class, null);
         check("single sample resources", sampleSources.size()).isEqualTo(1);
         sampleSourceRef.set(sampleSources.get(0));
         check("initial loop mode", sampleSourceRef.get().getLoopMode()).isEqualTo(LoopMode.OFF);
      });

      // Each mode change runs in its own exec call with no explicit undo step, so one undo is
      // expected to step back only from PING_PONG to LOOP.
      exec(() -> sampleSourceRef.get().setLoopMode(LoopMode.LOOP));
      exec(() -> sampleSourceRef.get().setLoopMode(LoopMode.PING_PONG));

      project.undo();

      AtomicReference<LoopMode> resultLoopMode = new AtomicReference<>();
      // The mode is read inside exec and handed out through a reference for the check after it.
      exec(() -> resultLoopMode.set(sampleSourceRef.get().getLoopMode()));
      check("loop mode after one undo", resultLoopMode.get()).isEqualTo(LoopMode.LOOP);
   }
}
