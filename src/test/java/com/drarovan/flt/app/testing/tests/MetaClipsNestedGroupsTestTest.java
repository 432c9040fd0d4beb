/*
 * Runs the in-app MetaClipsNestedGroupsTest through the inherited harness helper, with every
 * method let through by the filter.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app MetaClipsNestedGroupsTest, run through the harness: each group counts the meta clips of the tracks under it. */
class MetaClipsNestedGroupsTestTest extends InAppTestCase {
    @Test
    void nestedGroupsCountTheirMetaClips() throws Throwable {
        // Only the number of returned names is checked: five methods are expected back.
        assertEquals(5, run(new MetaClipsNestedGroupsTest(), name -> true).size());
    }
}
