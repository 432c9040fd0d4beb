/*
 * Builds the TestRegistry for a test host. The constructor registers named directories, and
 * registerTest decides which tests join. A ProjectTestHost roots output under the test-data
 * directory, adds settings and installed-packs, and accepts every test. Any other host roots
 * output under the working directory and skips integration tests, as well as studio tests whose
 * shouldRunAsUnitTest is false.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileNames;
import com.drarovan.base.testing.BaseTest;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.ProjectTestHost;
import com.drarovan.flt.app.testing.TestHost;

import java.io.File;

import unnamed.TestDataDirectory;

public class TestEnvironmentSetup {

    private final TestHost testHost;

    /**
     * registry is initialised by its field declaration before this body runs, so the calls below
     * can use it even though it is declared last.
     */
    public TestEnvironmentSetup(final TestHost testHost) {
        this.testHost = testHost;

        final boolean bwProjectTest = testHost instanceof ProjectTestHost;
        // Cast once here; a null value marks a non-project host for the settings branch further
        // down.
        final ProjectTestHost projectTestHost = bwProjectTest ? (ProjectTestHost) testHost : null;

        final File rootDir;

        if (bwProjectTest) {
            // The output root is derived from the test-data directory.
            final File dataDir = DrarovanTestSuites.getDataDirectory();
            // The returned handle's file, not dataDir itself, is used as the base for target.
            final TestDataDirectory testDataDirectory = registry.addDirectory("test-data", dataDir);
            registry.addEnvDirectory("plugins", "BWTEST_PLUGINS", DrarovanTestSuites.getPluginPathsForPlatform());
            // For example, with test-data at D, rootDir is D/target and the output directory given
            // below is D/target/test-output.
            rootDir = new File(testDataDirectory.getFile(), "target");
        } else {
            rootDir = new File(FileNames.getWorkDirectory(), "target");
        }
        // The output directory is registered under the variable name BWTEST_OUTPUT with
        // rootDir/test-output as its path. For a non-project host that is the working directory's
        // target/test-output.
        registry.addEnvDirectory("test-output", "BWTEST_OUTPUT", new File(rootDir, "test-output"));
        if (projectTestHost != null) {
            // settings is the folder that holds the project file.
            registry.addDirectory("settings", projectTestHost.getProjectFile().getParentFile());
            registry.addDirectory("installed-packs", projectTestHost.getInstalledPacks());
        }
        registry.addDirectory("home", FileNames.getHomeDirectory());
    }

    public void registerTest(final BaseTest test) {
        if (testHost instanceof ProjectTestHost) {
            registry.addTest(test);
        } else {
            // Integration tests are dropped first, before the shouldRunAsUnitTest check is
            // reached.
            if (test instanceof DrarovanStudioIntegrationTest) {
                return;
            }

            // Other studio tests join only when shouldRunAsUnitTest returns true; tests of any
            // other type are always added.
            if (test instanceof DrarovanStudioTest) {
                final DrarovanStudioTest studioTest = (DrarovanStudioTest) test;
                if (!studioTest.shouldRunAsUnitTest()) {
                    return;
                }
            }

            registry.addTest(test);
        }
    }

    public TestRegistry getRegistry() {
        return registry;
    }

    final TestRegistry registry = new TestRegistry();
}
