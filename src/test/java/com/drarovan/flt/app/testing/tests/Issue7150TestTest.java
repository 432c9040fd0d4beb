/*
 * Runs Issue7150Test against an empty temporary test-data folder and expects its setup to refuse
 * to start.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.TestSetupException;

/** The in-app Issue7150Test, run through the harness: the project saved by version 6.0 it opens is not in this repository. */
class Issue7150TestTest extends InAppTestCase {
    @Test
    void refusedWithoutItsTestProject(@TempDir Path data) {
        final TestRegistry registry = new TestRegistry();
        // The temporary folder is empty, so the test project looked for there cannot be found.
        registry.addDirectory("test-data", data.toFile());
        final TestSetupException refused = assertThrows(TestSetupException.class,
                () -> run(new Issue7150Test(), name -> true, registry));
        // Only the start of the message is fixed, because the path that follows depends on the
        // temporary folder.
        assertTrue(refused.getMessage().startsWith("no test project grid-sampler-from-6.0 at "));
    }
}
