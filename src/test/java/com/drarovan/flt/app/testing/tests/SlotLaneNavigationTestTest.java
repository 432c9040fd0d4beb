/*
 * Runs all methods of SlotLaneNavigationTest through the run helper and checks that five ran.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/**
 * The in-app SlotLaneNavigationTest, run through the harness: single steps around a group and the
 * walks into and out of it pass in the arranger and the mixer.
 */
class SlotLaneNavigationTestTest extends InAppTestCase {
    @Test
    void steppingFromLaneToLane() throws Throwable {
        // Five is the number of methods returned when the filter accepts every name.
        assertEquals(5, run(new SlotLaneNavigationTest(), name -> true).size());
    }
}
