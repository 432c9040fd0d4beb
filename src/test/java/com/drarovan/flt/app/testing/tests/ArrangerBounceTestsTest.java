/*
 * Runs ArrangerBounceTests through the harness, with the engine started inside the test and a
 * registry of its own that maps "test-output" to a JUnit temporary directory.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The in-app ArrangerBounceTests through the harness: the engine stand-in bounces silence of the range's length. */
class ArrangerBounceTestsTest extends InAppTestCase {
    @Test
    void theArrangerBouncesFromStartToItsAbsoluteEnd(@TempDir final Path output) throws Throwable {
        ((StudioApp) Application.get()).startEngine(new File(Files.createTempDirectory("engine").toFile(), "engine.log"));
        final TestRegistry registry = new TestRegistry();
        // The bounce writes under this name. The registry is passed to the three-argument run,
        // which adds the test to it.
        registry.addDirectory("test-output", output.toFile());
        assertEquals(List.of("testBounceLength"), run(new ArrangerBounceTests(), name -> true, registry));
    }
}
