/*
 * Data-driven test that parses each preferences file found under the preferences-to-load test data
 * directory. The base class creates one test per file accepted by shouldCreateTestForFile. Because
 * mustKnowFileType returns false, files are picked by extension alone, and the file-type hook
 * throws IllegalStateException if it is ever called.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.flt.prefs.PreferencesReader;

import unnamed.FileEntry;
import unnamed.FileKind;

@TestCategory(name = "Platform")
public class LoadPreferencesTest extends DrarovanStudioTestDataFileTest {
   @Override
   protected String getTopLevelDirectoryPath() {
      return "preferences-to-load";
   }

   @Override
   protected boolean mustKnowFileType() {
      return false;
   }

   @Override
   protected boolean shouldCreateTestForFile(FileEntry file) {
      // endsWith accepts any extension that ends in prefs, not only one exactly equal to it.
      return file.getExtension().endsWith("prefs");
   }

   @Override
   protected boolean shouldCreateTestForFileType(FileKind type) {
      throw new IllegalStateException();
   }

   @TestMethod
   public void testLoadPreferences() {
      FileEntry file = getFile();
      check(file);
      // The read runs through call(...), and the test passes when it returns a non-null
      // Preferences.
      Preferences preferences = call(() -> PreferencesReader.getInstance().read(file));
      check(preferences).isNotNull();
   }
}
