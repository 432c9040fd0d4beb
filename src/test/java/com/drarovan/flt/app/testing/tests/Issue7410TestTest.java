/*
 * Runs the in-app Issue7410Test through the inherited harness helper, with every method let
 * through by the filter.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app Issue7410Test, run through the harness: a curve converted to another parameter keeps each point once. */
class Issue7410TestTest extends InAppTestCase {
    @Test
    void aConvertedCurveKeepsEachPointOnce() throws Throwable {
        // Only the number of returned names is checked: two methods are expected back.
        assertEquals(2, run(new Issue7410Test(), name -> true).size());
    }
}
