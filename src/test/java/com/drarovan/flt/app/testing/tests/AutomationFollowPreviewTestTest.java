/*
 * Runs every method of the in-app AutomationFollowPreviewTest through the harness and expects
 * three of them to run without failing.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app AutomationFollowPreviewTest, run through the harness: dragging a clip's edge previews and moves the automation clip under it. */
class AutomationFollowPreviewTestTest extends InAppTestCase {
    @Test
    void theAutomationClipUnderADraggedClipEdgeFollowsIt() throws Throwable {
        assertEquals(3, run(new AutomationFollowPreviewTest(), name -> true).size());
    }
}
