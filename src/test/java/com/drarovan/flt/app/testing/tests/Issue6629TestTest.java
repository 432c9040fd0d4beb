/*
 * Runs every method of the in-app Issue6629Test through the inherited harness helper and expects
 * one method name back.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app Issue6629Test, run through the harness: one undo takes back a play stop moved over the next clip. */
class Issue6629TestTest extends InAppTestCase {
    @Test
    void undoBringsBackTheCoveredClipAndTheLength() throws Throwable {
        // The filter accepts every name, so a second method in the test would make this list
        // comparison fail.
        assertEquals(List.of("settingPlayStopOutsideAChangeOverAFollowingClip"), run(new Issue6629Test(), name -> true));
    }
}
