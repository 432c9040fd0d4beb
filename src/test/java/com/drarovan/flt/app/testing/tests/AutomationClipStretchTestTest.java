/*
 * Runs every method of the in-app AutomationClipStretchTest through the harness and expects seven
 * of them to run; any failure makes run throw.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app AutomationClipStretchTest, run through the harness: stretched automation clips take their points along and keep the values around them. */
class AutomationClipStretchTestTest extends InAppTestCase {
    @Test
    void stretchedAutomationClipsKeepTheValuesAroundThem() throws Throwable {
        assertEquals(7, run(new AutomationClipStretchTest(), name -> true).size());
    }
}
