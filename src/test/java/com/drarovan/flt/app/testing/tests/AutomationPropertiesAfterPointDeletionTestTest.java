/*
 * Runs every method of AutomationPropertiesAfterPointDeletionTest through the harness; the test
 * passes exactly when run throws nothing.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/**
 * The in-app AutomationPropertiesAfterPointDeletionTest, run through the harness on a project on
 * the event thread: a selected automation clip's properties lose a deleted point at once.
 */
class AutomationPropertiesAfterPointDeletionTestTest extends InAppTestCase {
    @Test
    void aDeletedPointLeavesTheSelectedClipsProperties() throws Throwable {
        run(new AutomationPropertiesAfterPointDeletionTest(), name -> true);
    }
}
