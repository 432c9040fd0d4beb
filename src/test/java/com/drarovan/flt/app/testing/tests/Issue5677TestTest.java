/*
 * Runs every method of the in-app Issue5677Test through the inherited harness helper and checks
 * the names returned.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app Issue5677Test, run through the harness: slicing an audio clip's event selects the piece after the cut. */
class Issue5677TestTest extends InAppTestCase {
    @Test
    void eachCutSelectsThePieceItMade() throws Throwable {
        // List equality also compares order, so the two names are written alphabetically, aSecond
        // before aSingle.
        assertEquals(List.of("aSecondCutReplacesTheSelection", "aSingleCutSelectsThePieceItMade"),
            run(new Issue5677Test(), name -> true));
    }
}
