package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app ArrangerGridTest, run through the harness: an audio clip's content edges, sample stops and onsets are points of the arranger's content grid. */
class ArrangerGridTestTest extends InAppTestCase {
    @Test
    void contentEdgesStopsAndOnsetsAreGridPoints() throws Throwable {
        assertEquals(5, run(new ArrangerGridTest(), name -> true).size());
    }
}
