package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app TrackOperationTests' grouping tests, run through the harness as the program runs them, on projects on the event thread. */
class TrackOperationTestsTest extends InAppTestCase {
    @Test
    void tracksAreGroupedAndUngrouped() throws Throwable {
        // The rename tests are left out: they expect undo to bring the document back to its saved state.
        assertEquals(List.of("testTrackGrouping", "testTrackGroupingAndUngrouping"), run(new TrackOperationTests(), name -> name.startsWith("testTrackGrouping")));
    }
}
