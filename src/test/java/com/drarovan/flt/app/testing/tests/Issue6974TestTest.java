/*
 * Runs every method of the in-app Issue6974Test through the inherited harness helper and checks
 * the two names returned.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app Issue6974Test, run through the harness as the program runs it, on a project on the event thread. */
class Issue6974TestTest extends InAppTestCase {
    @Test
    void layersOpenedInAnyOrderAreWalkedInTrackOrder() throws Throwable {
        // List equality also compares order, so the names are written alphabetically, the control
        // method first.
        assertEquals(List.of("controlCursorKeysWalkLayersClickedInTrackOrder", "cursorKeysWalkLayersInTrackOrder"), run(new Issue6974Test(), name -> true));
    }
}
