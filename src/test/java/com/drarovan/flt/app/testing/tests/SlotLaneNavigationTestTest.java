package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The in-app SlotLaneNavigationTest, run through the harness: single steps around a group pass in
 * the arranger and the mixer; the walks to and from "the track before the group" fail, as new
 * tracks go on top and that track ends up after the group (see the README).
 */
class SlotLaneNavigationTestTest extends InAppTestCase {
    @Test
    void steppingFromLaneToLane() throws Throwable {
        final Map<String, String> failures = new LinkedHashMap<>();
        for (final TestNode node : methodsOf(new SlotLaneNavigationTest()))
            try {
                ((AnnotationBasedTest.MethodNode) node).run();
            } catch (final AssertionError e) {
                failures.put(node.getTestName(), e.getMessage());
            }
        assertEquals(Map.of(
            "steppingBackOutOfATrackGroupReachesTheTrackBeforeIt",
            "arranger: stepping back out of the group reached the track before it, via Group -> Group failed",
            "controlSteppingForwardFromTheTrackBeforeAGroupReachesInsideIt",
            "CONTROL arranger: stepping forward reached the group's first child, via nothing failed"), failures);
    }
}
