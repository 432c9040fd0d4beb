/*
 * Runs the FX, instrument and note FX selector tests through the harness, each in turn, and
 * expects each one to run its single method.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app chain selector tests, run through the harness for the three selectors. */
class ChainSelectorTestsTest extends InAppTestCase {
    @Test
    void eachSelectorGoesOnATrackOfItsTypeAsOneUndoStep() throws Throwable {
        // Each ChainSelectorTests subclass runs in a registry of its own, so the returned list
        // holds only that subclass's method.
        for (ChainSelectorTests test : List.of(new FxSelectorTests(), new InstrumentSelectorTests(), new NoteFxSelectorTests()))
            assertEquals(List.of("selectorGoesOnATrackOfItsTypeAsOneUndoStep"), run(test, name -> true));
    }
}
