/*
 * Builds the top-level test registry and supplies two environment-dependent values that tests
 * read: a plugin search path string for the running platform, and a data directory named by the
 * BWTEST_DATA environment variable. createTestSuite wraps the given configuration in a
 * TestEnvironmentSetup, registers one new instance of each test class on it in a fixed sequence,
 * and returns that setup's registry. The data directory is resolved on the first call and cached
 * in a static field, so later calls return the same File without checking the variable again.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.base.testing.dummy.DummyAnnotationsTest;
import com.drarovan.flt.app.testing.TestConfiguration;
import com.drarovan.flt.app.testing.tests.dnd.AutoDragAndDropTests;

import java.io.File;

import unnamed.PlatformInfo;

public class DrarovanTestSuites {
   /**
    * Returns semicolon-separated FORMAT=path pairs, testing Linux, then macOS, then Windows. The
    * Linux paths are built from the user.home property, so a home of /home/u gives
    * VST2=/home/u/.vst;VST3=/home/u/.vst3;CLAP=/home/u/.clap. The Windows string has only VST3 and
    * CLAP entries. Any other platform yields null, so callers must handle a null result.
    */
   static String getPluginPathsForPlatform() {
      if (PlatformInfo.isLinux()) {
         String userHome = System.getProperty("user.home");
         return "VST2=" + userHome + "/.vst;VST3=" + userHome + "/.vst3;CLAP=" + userHome + "/.clap";
      }
      if (PlatformInfo.isMac()) {
         return "VST2=/Library/Audio/Plug-ins/VST;VST3=/Library/Audio/Plug-ins/VST3;CLAP=/Library/Audio/Plug-ins/CLAP";
      }
      if (PlatformInfo.isWindows()) {
         return "VST3=C:\\Program Files\\Common Files\\VST3;CLAP=C:\\Program Files\\Common Files\\CLAP";
      }
      return null;
   }

   /**
    * Cache for getDataDirectory; it is null until the first call reaches the assignment, and is
    * reused after that.
    */
   private static File dataDirectory = null;

   /**
    * Fails with IllegalStateException when BWTEST_DATA is unset, when it holds only whitespace
    * (isBlank), or when the path is not an existing directory. Each message names the cause.
    */
   public static File getDataDirectory() {
      if (dataDirectory == null) {
         String dataDirectoryPath = System.getenv("BWTEST_DATA");
         if (dataDirectoryPath == null) {
            throw new IllegalStateException("BWTEST_DATA not defined");
         }
         if (dataDirectoryPath.isBlank()) {
            throw new IllegalStateException("BWTEST_DATA is blank");
         }
         dataDirectory = new File(dataDirectoryPath);
         if (!dataDirectory.isDirectory()) {
            throw new IllegalStateException(dataDirectoryPath + " "
               + "defined by BWTEST_DATA does not exist");
         }
      }
      return dataDirectory;
   }

   /**
    * Each registerTest call hands one test object to mainSetup, so the sequence below is the
    * registration order. The registry returned is the one held by mainSetup, not a new one.
    */
   public static TestRegistry createTestSuite(TestConfiguration setup) {
      TestEnvironmentSetup mainSetup = new TestEnvironmentSetup(setup);
      // A dummy test from the base testing package is registered before any of the application
      // tests.
      mainSetup.registerTest(new DummyAnnotationsTest());

      mainSetup.registerTest(new OperatingSystemTests());

      mainSetup.registerTest(new OnsetAnalysisTests());
      mainSetup.registerTest(new ReadMetadataTests());
      mainSetup.registerTest(new ReadMultisampleTests());
      mainSetup.registerTest(new FileChecksumTest());

      mainSetup.registerTest(new InstallationTest());

      mainSetup.registerTest(new ControlScriptConsoleTests());
      mainSetup.registerTest(new MidiExpressionEvaluationTests());

      mainSetup.registerTest(new TrackOperationTests());
      mainSetup.registerTest(new ClipOperationsTest());
      mainSetup.registerTest(new AliasClipResizeTest());
      mainSetup.registerTest(new AutomationFollowStretchTest());
      mainSetup.registerTest(new AutomationFollowPreviewTest());
      mainSetup.registerTest(new AutomationClipStretchTest());

      mainSetup.registerTest(new Issue6566Test());
      mainSetup.registerTest(new Issue6959Test());
      mainSetup.registerTest(new UndoAfterAudioEventPassedThroughPreviewTest());
      mainSetup.registerTest(new Issue6974Test());
      mainSetup.registerTest(new Issue5951Test());
      mainSetup.registerTest(new Issue7150Test());
      mainSetup.registerTest(new Issue7162Test());

      mainSetup.registerTest(new SamplerResourceComponentTest());
      mainSetup.registerTest(new PhaserAudioRateModulationTest());
      mainSetup.registerTest(new RandomModulatorNoteHoldTest());
      mainSetup.registerTest(new SamplerClipDropBounceTest());
      mainSetup.registerTest(new MultisampleEditorSearchSelectionTest());
      mainSetup.registerTest(new Issue7015Test());
      mainSetup.registerTest(new MetaClipsNestedGroupsTest());
      mainSetup.registerTest(new Issue7410Test());

      mainSetup.registerTest(new Issue4687Test());
      mainSetup.registerTest(new Issue6441Test());
      mainSetup.registerTest(new UndoDeviceInsertNoteEditorAutomationTest());
      mainSetup.registerTest(new Issue6629Test());

      mainSetup.registerTest(new Issue5677Test());
      mainSetup.registerTest(new Issue5762Test());

      mainSetup.registerTest(new Issue4148Test());
      mainSetup.registerTest(new EraserPreviewFadeTest());
      mainSetup.registerTest(new SelectAllAutomationPointsTest());
      mainSetup.registerTest(new ArrangerTimeSelectionExtendTest());
      mainSetup.registerTest(new ArrangerTripletGridStepTest());
      mainSetup.registerTest(new AutomationPropertiesAfterPointDeletionTest());
      mainSetup.registerTest(new InsertOutsideUndoStepTest());
      mainSetup.registerTest(new LauncherSlotsContentTimeTest());
      mainSetup.registerTest(new SlotSelectionTest());
      mainSetup.registerTest(new SlotLaneNavigationTest());
      mainSetup.registerTest(new SaveTimeRangeAsClipTest());
      mainSetup.registerTest(new RecoveredDocumentUndoManagerTest());

      mainSetup.registerTest(new ModulationMappingTests());
      mainSetup.registerTest(new ModuleGraphTests());

      // The drag-and-drop tests come from the dnd subpackage and are the only tests registered
      // here through an import.
      mainSetup.registerTest(new AutoDragAndDropTests());
      mainSetup.registerTest(new SessionRecordingTests());
      mainSetup.registerTest(new ClipLauncherTests());
      mainSetup.registerTest(new ArrangerToClipLauncherTests());
      mainSetup.registerTest(new ArrangerAudioRecordingTests());
      mainSetup.registerTest(new ArrangerAudioRecordingLoopLengthTest());
      mainSetup.registerTest(new ArrangerBounceTests());
      mainSetup.registerTest(new ArrangerGridTest());
      mainSetup.registerTest(new CompRegionTests());
      mainSetup.registerTest(new ConsolidateTests());
      mainSetup.registerTest(new ModuleGridTests());
      mainSetup.registerTest(new CoreDeviceTests());
      mainSetup.registerTest(new CoreModuleTests());
      mainSetup.registerTest(new DeviceDragAndDropTests());
      mainSetup.registerTest(new DrumMachineTests());
      mainSetup.registerTest(new InstrumentSelectorTests());
      mainSetup.registerTest(new FxSelectorTests());
      mainSetup.registerTest(new NoteFxSelectorTests());
      mainSetup.registerTest(new RenderProjectsTests());
      mainSetup.registerTest(new MidiAutomationTests());

      // The registry is returned only after all registrations, so callers see the complete suite.
      return mainSetup.registry;
   }
}
