/*
 * Adds to TestHost the project file and the installed-packs location that an integration test runs
 * against.
 */
package com.drarovan.flt.app.testing;

import java.io.File;

/** A host that runs the tests inside the program with a project open; it runs integration tests too. */
public interface ProjectTestHost extends TestHost {
   File getProjectFile();

   File getInstalledPacks();
}
