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
 * harness waits for them at each method's end: the two failures it has are those the README names.
 */
class ArrangerGridTestTest extends InAppTestCase {
    @Test
    void contentEdgesStopsAndOnsetsAreGridPoints() throws Throwable {
        final List<String> failing = List.of("testArrangerNoteGridForFades", "testArrangerNoteGridForSampleStopTimeWithOnsets");
        assertEquals(3, run(new ArrangerGridTest(), name -> !failing.contains(name)).size());
        final AssertionError fades = assertThrows(AssertionError.class, () -> run(new ArrangerGridTest(), failing.get(0)::equals));
        assertTrue(fades.getMessage().contains("audio arranger content grid greater than is 1.0"), fades.getMessage());
        final AssertionError detail = assertThrows(AssertionError.class, () -> run(new ArrangerGridTest(), failing.get(1)::equals));
        assertTrue(detail.getMessage().contains("at detail editor is 5.0 (it is 4.5)"), detail.getMessage());
    }
}
