/*
 * Runs every method of the in-app DrumMachineTests through the inherited run helper and checks
 * which method names come back.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app DrumMachineTests, run through the harness: pads count once they hold a device, effect channels come and go with their sends. */
class DrumMachineTestsTest extends InAppTestCase {
    @Test
    void padsAndEffectChannels() throws Throwable {
        // The filter accepts every name, and List equality also compares order, so the two names
        // are written alphabetically.
        assertEquals(List.of("checkAddChainAndFxChannel", "checkDrumPadSwap"), run(new DrumMachineTests(), name -> true));
    }
}
