/*
 * Runs every method of the in-app AutomationFollowStretchTest through the harness and expects two
 * of them to run.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app AutomationFollowStretchTest, run through the harness: stretching a clip stretches the automation under it. */
class AutomationFollowStretchTestTest extends InAppTestCase {
    @Test
    void theAutomationUnderAClipStretchesWithIt() throws Throwable {
        assertEquals(2, run(new AutomationFollowStretchTest(), name -> true).size());
    }
}
