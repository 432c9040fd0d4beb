package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The in-app SelectAllAutomationPointsTest, run through the harness on a project on the event
 * thread. The methods that open an arranger clip take the clip as a SelectionItem, which is the
 * track here, and fail there (see README).
 */
class SelectAllAutomationPointsTestTest extends InAppTestCase {
    @Test
    void selectAllFillsTheClipThenItsLane() throws Throwable {
        assertEquals(List.of("selectAllAgainWidensToEveryClipOnTheLane", "selectAllSelectsEveryPointInTheClipTheSelectedPointIsIn"),
                run(new SelectAllAutomationPointsTest(), name -> name.contains("Clip")).stream().sorted().toList());
    }

    @Test
    void anArrangerClipIsNoTrackToOpen() {
        assertThrows(ClassCastException.class,
                () -> run(new SelectAllAutomationPointsTest(), name -> name.equals("selectAllSelectsEveryPointInTheNoteEditorsAutomationLane")));
    }
}
