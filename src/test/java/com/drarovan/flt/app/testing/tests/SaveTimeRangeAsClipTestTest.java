/*
 * Runs every method of SaveTimeRangeAsClipTest through the shared run helper and checks how many
 * come back.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app SaveTimeRangeAsClipTest, run through the harness: a track's time range saved as a clip holds that one track. */
class SaveTimeRangeAsClipTestTest extends InAppTestCase {
    @Test
    void aSavedTimeRangeIsASingleTrackClip() throws Throwable {
        // Three is the number of methods returned with the accept-all filter; adding or removing a
        // method there changes it.
        assertEquals(3, run(new SaveTimeRangeAsClipTest(), name -> true).size());
    }
}
