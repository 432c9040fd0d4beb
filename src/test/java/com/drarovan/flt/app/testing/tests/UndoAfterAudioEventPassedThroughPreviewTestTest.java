/*
 * Runs all methods of UndoAfterAudioEventPassedThroughPreviewTest through the run helper and
 * checks that two ran.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app UndoAfterAudioEventPassedThroughPreviewTest, run through the harness: an audio event moved through a clip's preview and back is one undo step that undoes. */
class UndoAfterAudioEventPassedThroughPreviewTestTest extends InAppTestCase {
    @Test
    void anEventMovedThroughAPreviewUndoes() throws Throwable {
        // Two is the number of methods returned by the run when the filter accepts every name.
        assertEquals(2, run(new UndoAfterAudioEventPassedThroughPreviewTest(), name -> true).size());
    }
}
