/*
 * Opens a stored project and checks that its single SamplerModule still has freeze playhead turned
 * on and play mode TEXTURES. The module lookup and both reads run inside one exec block. The
 * results go into atomic references so that they can be checked afterwards.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.ramona.core.Node;
import com.drarovan.ramona.core.NodeFinder;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SamplerModule;
import unnamed.SamplerPlayMode;
import unnamed.TestSetupException;

/**
 * Loading a 6.0 project must keep the freeze playhead state and the play mode of a grid
 * sampler sample player.
 */
@TestCategory(name = "Issues")
public class Issue7150Test extends DrarovanStudioIntegrationTest {

   private static final String PROJECT = "grid-sampler-from-6.0";

   @TestMethod
   public void gridSamplerModuleKeepsFreezeAndPlayModeFromA60Project() throws TestSetupException {
      TestProject project = openTestProject(PROJECT);

      // The references carry values out of the lambda, which can only capture effectively final
      // locals.
      AtomicReference<List<SamplerModule>> players = new AtomicReference<>();
      AtomicReference<Boolean> freezePlayheads = new AtomicReference<>();
      AtomicReference<SamplerPlayMode> playModes = new AtomicReference<>();

      exec(() -> {
         players.set(NodeFinder.find((Node) project.getDocument(), SamplerModule.class, null));
         // When the count is not 1, the other two references stay null. The count check at 491
         // then shows the real cause.
         if (players.get().size() == 1) {
            freezePlayheads.set(players.get().get(0).isFreezePlayhead());
            playModes.set(players.get().get(0).getPlayMode());
         }
      });

      check("sample player atoms in the project", players.get().size()).isEqualTo(1);
      check("freeze playhead survived the load", freezePlayheads.get()).isEqualTo(true);
      check("play mode survived the load", playModes.get()).isEqualTo(SamplerPlayMode.TEXTURES);
   }
}
