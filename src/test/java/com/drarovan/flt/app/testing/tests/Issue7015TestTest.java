/*
 * Runs the in-app Issue7015Test through the inherited harness helper, with every method let
 * through by the filter.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app Issue7015Test, run through the harness: moving or copying a time selection takes its cue markers along. */
class Issue7015TestTest extends InAppTestCase {
    @Test
    void theCueMarkersMoveAndCopyWithTheTimeSelection() throws Throwable {
        // Only the number of returned names is checked: two methods are expected back.
        assertEquals(2, run(new Issue7015Test(), name -> true).size());
    }
}
