/*
 * Runs every method of the in-app Issue4148Test through the inherited harness helper and expects
 * one method name back.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app Issue4148Test, run through the harness: a moved device runs its LFO again once activated. */
class Issue4148TestTest extends InAppTestCase {
    @Test
    void modulatorOfAMovedDeviceRunsAgainOnceActivated() throws Throwable {
        // The filter accepts every name, so a second method in the test would make this list
        // comparison fail.
        assertEquals(List.of("modulatorRunsAgainWhenADeviceMovedWhileDeactivatedIsActivated"), run(new Issue4148Test(), name -> true));
    }
}
