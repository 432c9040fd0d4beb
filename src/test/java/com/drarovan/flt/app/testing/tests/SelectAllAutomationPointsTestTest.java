/*
 * Runs all methods of SelectAllAutomationPointsTest through the run helper and checks that five
 * come back.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/**
 * The in-app SelectAllAutomationPointsTest, run through the harness on a project on the event
 * thread: Select All fills the selected point's clip, then its lane, then every lane shown, in a
 * detail editor opened on the track or on an arranger clip (its track).
 */
class SelectAllAutomationPointsTestTest extends InAppTestCase {
    @Test
    void selectAllFillsTheClipThenItsLane() throws Throwable {
        // The filter accepts every name, so five must equal the number of methods the run returns;
        // a new method in that test needs this raised.
        assertEquals(5, run(new SelectAllAutomationPointsTest(), name -> true).size());
    }
}
