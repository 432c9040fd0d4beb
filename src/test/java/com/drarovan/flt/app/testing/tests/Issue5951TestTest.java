/*
 * Runs every method of the in-app Issue5951Test through the inherited harness helper and checks
 * the four names returned.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app Issue5951Test, run through the harness: undo brings back deleted tracks and automation lanes. */
class Issue5951TestTest extends InAppTestCase {
    @Test
    void undoBringsBackTheTrackAndItsJokerLane() throws Throwable {
        // List equality also compares order, so the names are written alphabetically;
        // undoingATrack comes before undoingAn because an upper-case T sorts before a lower-case
        // n.
        assertEquals(List.of("controlUndoingATrackDeletionWithoutAnyAutomationLane",
                "deletingTheJokerLaneWhileATrackIsInserted", "undoingATrackDeletionWithAJokerAutomationLane",
                "undoingAnAutomationLaneDeletion"), run(new Issue5951Test(), name -> true));
    }
}
