/*
 * Runs two groups of TrackOperationTests methods, each picked by name prefix, and checks the exact
 * list of method names each run returns.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app TrackOperationTests' tests, run through the harness as the program runs them, on projects on the event thread. */
class TrackOperationTestsTest extends InAppTestCase {
    @Test
    void tracksAreGroupedAndUngrouped() throws Throwable {
        // The prefix testTrackGrouping also takes the grouping-and-ungrouping test; list order is
        // checked as well.
        assertEquals(List.of("testTrackGrouping", "testTrackGroupingAndUngrouping"), run(new TrackOperationTests(), name -> name.startsWith("testTrackGrouping")));
    }

    /** Undoing a rename, the project's only edit, gives back its saved state; redo the new name. */
    @Test
    void aRenameIsUndoneBackToTheSavedState() throws Throwable {
        // The prefix testTrackRename likewise takes the invalid-name case.
        assertEquals(List.of("testTrackRename", "testTrackRenameInvalid"), run(new TrackOperationTests(), name -> name.startsWith("testTrackRename")));
    }
}
