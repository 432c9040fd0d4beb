/*
 * Runs the in-app Issue4687Test through the inherited harness helper, with every method let
 * through by the filter.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app Issue4687Test, run through the harness: a document has audio clips only while a track holds one. */
class Issue4687TestTest extends InAppTestCase {
    @Test
    void audioClipsAreFoundUntilTheirDeletion() throws Throwable {
        // Only the number of returned names is checked: four methods are expected back.
        assertEquals(4, run(new Issue4687Test(), name -> true).size());
    }
}
