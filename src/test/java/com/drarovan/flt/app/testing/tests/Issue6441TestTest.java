/*
 * Runs every method of the in-app Issue6441Test through the inherited harness helper and expects
 * one method name back.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app Issue6441Test, run through the harness: undoing a stepped-in note keeps the clip editor's time selection. */
class Issue6441TestTest extends InAppTestCase {
    @Test
    void undoingAStepKeepsTheTimeSelection() throws Throwable {
        // The filter accepts every name, so a second method in the test would make this list
        // comparison fail.
        assertEquals(List.of("undoingAStepLeavesTheTimeSelectionActive"), run(new Issue6441Test(), name -> true));
    }
}
