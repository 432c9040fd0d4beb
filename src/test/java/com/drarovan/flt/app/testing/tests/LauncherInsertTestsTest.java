package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The in-app ArrangerToClipLauncherTests, InsertOutsideUndoStepTest and Issue6566Test, run through
 * the harness: a launcher clip pasted into a slot from any lane of its track, and impulses loaded
 * into Convolution as one step, pass; the README tells why the others fail.
 */
class LauncherInsertTestsTest extends InAppTestCase {
    private Map<String, String> failures(final AnnotationBasedTest test) throws Throwable {
        final Map<String, String> failures = new LinkedHashMap<>();
        for (final TestNode node : methodsOf(test))
            try {
                ((AnnotationBasedTest.MethodNode) node).run();
            } catch (final Throwable e) {
                failures.put(node.getTestName(), String.valueOf(e));
            }
        return failures;
    }

    @Test
    void arrangerToClipLauncher() throws Throwable {
        assertEquals(Map.of("copyClipFromArrangerToClipLauncherWithTimeSignature",
            "java.lang.AssertionError: count is 2 (it is 1) failed"), failures(new ArrangerToClipLauncherTests()));
    }

    @Test
    void insertOutsideUndoStep() throws Throwable {
        assertEquals(Map.of(), failures(new InsertOutsideUndoStepTest()));
    }

    @Test
    void issue6566() throws Throwable {
        final String noData = "java.lang.AssertionError: No test folder named test-data is registered";
        assertEquals(Map.of("rootNoteAutomationFileLandsInItsTransportLauncherSlot", noData,
            "scaleAutomationFileLandsInItsTransportLauncherSlot", noData,
            "controlADecimalParameterStillAcceptsTheSameFile", noData,
            "oscBlendAutomationFileLandsInItsDeviceLauncherSlot",
            "java.lang.AssertionError: the Polysynth has an OSC Blend Mode enum parameter is not null failed"), failures(new Issue6566Test()));
    }
}
