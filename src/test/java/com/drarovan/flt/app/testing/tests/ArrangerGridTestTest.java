/*
 * Runs ArrangerGridTest in two parts. All methods except testArrangerNoteGridForFades must pass,
 * and four of them run. That one method, run alone, must fail with a message that contains its
 * grid check.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The in-app ArrangerGridTest, run through the harness: an audio clip's content edges, sample stops
 * and onsets are points of the arranger's content grid. Its checks run on the event thread, and the
 * harness waits for them at each method's end: the failure it has is the one the README names.
 */
class ArrangerGridTestTest extends InAppTestCase {
    @Test
    void contentEdgesStopsAndOnsetsAreGridPoints() throws Throwable {
        final List<String> failing = List.of("testArrangerNoteGridForFades");
        // The filter leaves out the one failing method, so a failure in any other method still
        // fails this test.
        assertEquals(4, run(new ArrangerGridTest(), name -> !failing.contains(name)).size());
        // Filtering with equals runs only the fades method. Its AssertionError comes out of run,
        // and the message is checked below.
        final AssertionError fades = assertThrows(AssertionError.class, () -> run(new ArrangerGridTest(), failing.get(0)::equals));
        assertTrue(fades.getMessage().contains("audio arranger content grid greater than is 1.0"), fades.getMessage());
    }
}
