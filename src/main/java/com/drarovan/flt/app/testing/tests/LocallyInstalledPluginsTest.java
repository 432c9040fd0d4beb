/*
 * Runs two tests for each plugin file under the plugins directory of locally installed files. The
 * first reads the file's metadata and compares it with the file on disk; the second inserts the
 * plugin into an instrument track and waits for it to load. The parent test object keeps one
 * shared project and device chain, and builds them on first use or when the project's document has
 * been disposed. Each descendant gets its own TestProject and TestDeviceChain wrappers around
 * those same models. Teardown releases samples after every test, but closes the shared project
 * only when keepProject is false, so the next setup rebuilds it.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.TestDeviceChain;
import com.drarovan.flt.app.testing.TestHost;
import com.drarovan.flt.app.testing.TestPluginDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.device.DeviceId;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.DeviceList;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.reader.MetadataReader;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.DeviceType;
import unnamed.FileEntry;
import unnamed.FileKind;
import unnamed.PlatformInfo;
import unnamed.PluginFileKind;
import unnamed.PluginLoadState;
import unnamed.TestSetupException;
import unnamed.TimeoutCheck;

@TestCategory(name = "Plugins")
public class LocallyInstalledPluginsTest extends DrarovanStudioLocallyInstalledFileTest {

   /**
    * On the parent, these hold the shared project and its instrument track's device chain; on a
    * descendant, they hold the wrappers bound to it during setup.
    */
   private TestProject mProject;
   private TestDeviceChain mDeviceChain;

   @Override
   protected String getTopLevelTestDataDirectoryPath() {
      return "plugins";
   }

   @Override
   protected boolean shouldCreateTestForFileType(FileKind type) {
      // Only plugin file kinds produce tests.
      return type instanceof PluginFileKind;
   }

   @Override
   protected boolean shouldCreateTestForFile(FileEntry file) {
      // The skip rule is checked first; files that pass it still go through the base class rules.
      if (isFileBlacklisted(file)) {
         return false;
      }
      return super.shouldCreateTestForFile(file);
   }

   private boolean isFileBlacklisted(FileEntry file) {
      // The extension check ignores case, but the name prefixes are case-sensitive. So iZFoo.dll
      // is skipped, while iZotope X.dll and IZFoo.dll are kept.
      if (PlatformInfo.isWindows()) {
         // On Windows, skip DLLs whose name starts with "iZ" but not with "iZotope"
         String fileName = file.getName();
         if (file.getExtension()
            .equalsIgnoreCase("dll") && fileName.startsWith("iZ") && !fileName.startsWith("iZotope")) {
            return true;
         }
      }
      return false;
   }

   @Override
   protected void setupDescendandTest(TestNode descendant) throws TestSetupException {
      super.setupDescendandTest(descendant);
      // Every descendant is assumed to be this class; any other type fails the cast.
      LocallyInstalledPluginsTest sibling = (LocallyInstalledPluginsTest) descendant;

      // The shared models are rebuilt only when there are none yet or the last document was
      // disposed. In all other cases, descendants reuse them.
      if (mProject == null || ((Document) mProject.getModel()).isDisposed()) {
         mProject = sibling.createTestProject(0, 0);
         mDeviceChain = mProject.createTrack(DeviceType.INSTRUMENT).getDeviceChain();
      }
      ((TestHost) ((Document) mProject.getModel()).getHost()).setCurrentTest(sibling);
      // The descendant's wrappers reference the same Document and DeviceList models as the
      // parent's, so every descendant works in one shared project. openedProject is then called
      // with the descendant's own wrapper.
      sibling.mProject = new TestProject(sibling, (Document) mProject.getModel());
      sibling.mDeviceChain = new TestDeviceChain(sibling, (DeviceList) mDeviceChain.getModel());
      sibling.openedProject(sibling.mProject);
   }

   @Override
   protected void tearDownDescendantTest(TestNode descendant, boolean keepProject) {
      super.tearDownDescendantTest(descendant, keepProject);
      final LocallyInstalledPluginsTest test = (LocallyInstalledPluginsTest) descendant;
      // Samples are released after every test, whether or not the project is kept.
      if (test.mProject != null) {
         test.mProject.releaseSamples();
      }
      // mProject and mDeviceChain here are the parent's fields, while test.mProject is the
      // descendant's. Clearing the parent's fields makes the next setup create a new project.
      if (!keepProject && test.mProject != null) {
         test.mProject.close();
         mProject = null;
         mDeviceChain = null;
      }
      test.mProject = null;
   }

   /**
    * This has a lower order value than canLoadPlugin (10 against 11).
    */
   @TestMethod(order = 10)
   public void canReadMetadata() throws CouldNotReadMetadataException, TestSetupException {
      File file = getFile().toFile();
      // The reader may return metadata for the whole plugin file or for a single plugin. In the
      // second case, the file-level metadata is reached through getPluginFile.
      FileMetadata metadata = MetadataReader.getInstance().readMetadata(file);
      check(metadata instanceof PluginFileMetadata || metadata instanceof PluginMetadata);
      PluginFileMetadata pluginMetadata = metadata instanceof PluginFileMetadata ?
         (PluginFileMetadata) metadata :
         ((PluginMetadata) metadata).getPluginFile();
      check(pluginMetadata).isNotNull();

      check("File is correct", pluginMetadata.getFile()).isEqualTo((Object) file);
      check("Has some plugins", pluginMetadata.getPluginCount() > 0);
      PluginFileKind pluginFileKind = pluginMetadata.getFileKind();
      check(pluginFileKind).isNotNull();
      // The reported kind must be of the same class as the kind FileKind derives from the file
      // itself.
      cast(pluginFileKind, FileKind.forFile(file).getClass());
      // Size and modification time must match the java.io.File values exactly.
      check("File size correct", pluginMetadata.getFileSize()).isEqualTo(file.length());
      check("Last modified time correct", pluginMetadata.getLastModified()).isEqualTo(file.lastModified());
   }

   @TestMethod(order = 11)
   public void canLoadPlugin() throws CouldNotReadMetadataException, TestSetupException {
      // The engine is active only while the plugin is inserted and loaded; it is deactivated at
      // the end.
      mProject.activateEngine();
      int oldCount = mDeviceChain.getDeviceCount();
      File file = getFile().toFile();
      // Inserting at index 0 places the new device where getDevice(0) reads it.
      mDeviceChain.insertDevice(file, 0);
      check("Device Count", mDeviceChain.getDeviceCount()).isEqualTo(oldCount + 1);
      TestPluginDevice testPluginDevice = (TestPluginDevice) cast(mDeviceChain.getDevice(0), TestPluginDevice.class);
      DeviceId pluginDeviceId = (DeviceId) cast(testPluginDevice.getDeviceId(), DeviceId.class);

      FileMetadata metadata = MetadataReader.getInstance().readMetadata(file);
      check(metadata instanceof PluginFileMetadata || metadata instanceof PluginMetadata);
      // The expected id is either the single plugin's id or the id of plugin 0 in the file, so for
      // a file holding several plugins only the first is compared.
      DeviceId metadataDeviceId = (metadata instanceof PluginMetadata ?
         (PluginMetadata) metadata :
         ((PluginFileMetadata) cast(metadata, PluginFileMetadata.class)).getPlugin(0)).getDeviceId();

      check("Device id correct", pluginDeviceId).isEqualTo(metadataDeviceId);
      testPluginDevice.waitForPluginToLoad();
      check("Device loaded successfully", testPluginDevice.getLoadState()).isEqualTo(PluginLoadState.LOADED);

      testPluginDevice.delete();
      // Deletion may finish after delete returns, so the device count is polled until it drops
      // back.
      waitForDeviceToBeDeleted(oldCount);
      mProject.deactivateEngine();
   }

   /**
    * Polls every 50 ms for at most 5000 / 50 = 100 rounds, and returns as soon as the count is at
    * or below oldCount. On timeout, it records a TimeoutCheck instead of throwing. An interrupt is
    * printed and polling continues.
    */
   private void waitForDeviceToBeDeleted(int oldCount) {
      long waitMs = 50;
      long timeoutMs = 5000;
      long maxIt = timeoutMs / waitMs;
      for (long i = 0; i < maxIt; i++) {
         int count = mDeviceChain.getDeviceCount();
         if (count <= oldCount) {
            return;
         }
         try {
            Thread.sleep(waitMs);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }
      addCheck(new TimeoutCheck("Plugin deleted", timeoutMs, TimeUnit.MILLISECONDS));
   }
}
