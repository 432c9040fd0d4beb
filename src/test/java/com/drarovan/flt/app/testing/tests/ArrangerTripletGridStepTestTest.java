/*
 * Runs every method of the in-app ArrangerTripletGridStepTest through the harness and expects
 * three of them to run.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app ArrangerTripletGridStepTest, run through the harness: the arranger cursor steps along the grid. */
class ArrangerTripletGridStepTestTest extends InAppTestCase {
    @Test
    void theCursorReachesEveryGridLine() throws Throwable {
        assertEquals(3, run(new ArrangerTripletGridStepTest(), name -> true).size());
    }
}
