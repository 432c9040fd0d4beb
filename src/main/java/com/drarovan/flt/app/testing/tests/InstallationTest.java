/*
 * Checks two installed resources: that the application's control-surface API reference exists,
 * and, only where PlatformInfo.requiresEula() is true, that getEula returns non-null without an
 * IOException.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;

import java.io.IOException;

import unnamed.PlatformInfo;

@TestCategory(name = "Installer")
public class InstallationTest extends DrarovanStudioIntegrationTest {

   @TestMethod
   public void checkControlSurfaceApiReference() {
      check("Exists", getApplication().getControlSurfaceApiReference().exists());
   }

   @TestMethod
   public void checkCanReadEULAText() throws IOException {
      if (PlatformInfo.requiresEula()) {
         check(getApplication().getEula()).isNotNull();
      }
   }

}
