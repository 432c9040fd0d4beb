/*
 * Runs every method of the in-app LauncherSlotsContentTimeTest through the inherited harness
 * helper and expects one method name back.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app LauncherSlotsContentTimeTest, run through the harness: a cue marker past a slot's clip leaves the slots ending on the clip. */
class LauncherSlotsContentTimeTestTest extends InAppTestCase {
    @Test
    void theSlotsEndOnTheirClip() throws Throwable {
        // The filter accepts every name, so a second method in the test would make this list
        // comparison fail.
        assertEquals(List.of("aCueMarkerPastTheClipEndLeavesTheSlotsContentTimeOnTheClip"),
            run(new LauncherSlotsContentTimeTest(), name -> true));
    }
}
