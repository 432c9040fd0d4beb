/*
 * Runs three in-app tests through a local failures helper that collects every method's failure
 * instead of stopping at the first one. It then compares the collected map with the failures
 * expected for each test.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The in-app ArrangerToClipLauncherTests, InsertOutsideUndoStepTest and Issue6566Test, run through
 * the harness: a launcher clip pasted into a slot from any lane of its track, and impulses loaded
 * into Convolution as one step, pass; the README tells why the others fail.
 */
class LauncherInsertTestsTest extends InAppTestCase {
    /**
     * Catches any Throwable for each method node, so one failure does not stop the rest, and maps
     * the method name to String.valueOf(e), the exception's class name and message; an empty map
     * means every method passed.
     */
    private Map<String, String> failures(final AnnotationBasedTest test) throws Throwable {
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", new File("test-data"));
        registry.addTest(test);
        // LinkedHashMap keeps the run order in the assertion's output, while Map.equals ignores
        // order.
        final Map<String, String> failures = new LinkedHashMap<>();
        for (final TestNode node : registry.getChildren().get(0).getChildren())
            try {
                ((AnnotationBasedTest.MethodNode) node).run();
            } catch (final Throwable e) {
                failures.put(node.getTestName(), String.valueOf(e));
            }
        return failures;
    }

    @Test
    void arrangerToClipLauncher() throws Throwable {
        // Exactly one method must fail, and with exactly this text; another failure or a changed
        // message breaks the equality.
        assertEquals(Map.of("copyClipFromArrangerToClipLauncherWithTimeSignature",
            "java.lang.AssertionError: count is 2 (it is 1) failed"), failures(new ArrangerToClipLauncherTests()));
    }

    @Test
    void insertOutsideUndoStep() throws Throwable {
        assertEquals(Map.of(), failures(new InsertOutsideUndoStepTest()));
    }

    @Test
    void issue6566() throws Throwable {
        // A clip file lands in the transport's Root Key and Scale slots, a device's OSC Blend slot and a track's volume slot.
        assertEquals(Map.of(), failures(new Issue6566Test()));
    }
}
