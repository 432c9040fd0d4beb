/*
 * Runs the in-app EraserPreviewFadeTest through the inherited harness helper, with a filter that
 * lets every method run.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app EraserPreviewFadeTest, run through the harness: an eraser preview shows the audio events its erase commits. */
class EraserPreviewFadeTestTest extends InAppTestCase {
    @Test
    void theEraserPreviewShowsWhatItsEraseCommits() throws Throwable {
        // Only the number of returned names is checked, so exactly one method is expected back,
        // whatever its name.
        assertEquals(1, run(new EraserPreviewFadeTest(), name -> true).size());
    }
}
