/*
 * Runs every method of ArrangerTimeSelectionExtendTest through the harness and expects both of
 * them, by name and in alphabetical order.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app ArrangerTimeSelectionExtendTest, run through the harness: each press extends the selection by the next track's lane. */
class ArrangerTimeSelectionExtendTestTest extends InAppTestCase {
    @Test
    void extendingDownwardsWalksOneLaneAPress() throws Throwable {
        assertEquals(List.of("extendingTheSelectionReachesEveryTrackBelowTheAnchor", "theFirstPressAddsTheLaneBelowToTheSelection"),
                run(new ArrangerTimeSelectionExtendTest(), name -> true));
    }
}
