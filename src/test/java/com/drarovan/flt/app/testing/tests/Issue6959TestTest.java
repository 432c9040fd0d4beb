/*
 * Points the Vamp host setting at the stub executable, registers the repository's test-data folder
 * and runs every method node of Issue6959Test directly.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ResourceLocator;

/**
 * The in-app Issue6959Test through the harness, on the test data's kick loop: the Vamp host stand-in detects
 * the onsets of an audio event put into a clip, and onsets the user placed or deleted are not
 * detected again until the user turns detection on again.
 */
class Issue6959TestTest extends InAppTestCase {
    @Test
    void detectionFillsOnlyTimelinesTheUserLeftAlone() throws Throwable {
        // The stub path is resolved against the working directory, and the system property stays
        // set for the rest of the JVM.
        System.setProperty(ResourceLocator.VAMP_HOST_SETTING, new File("stubs/vamphost/drarovan-vamp-host").getAbsolutePath());
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", new File("test-data"));
        registry.addTest(new Issue6959Test());
        // Here the test node's children are the method nodes themselves, with no file level in
        // between.
        final List<TestNode> methods = registry.getChildren().get(0).getChildren();
        // The first failing method throws out of the loop, so the count is checked only after all
        // four have passed.
        for (final TestNode method : methods)
            ((AnnotationBasedTest.MethodNode) method).run();
        assertEquals(4, methods.size());
    }
}
