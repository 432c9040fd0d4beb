/*
 * Runs every method of the in-app AliasClipResizeTest through the harness and expects four of them
 * to run; the first one that fails makes run throw.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app AliasClipResizeTest, run through the harness: resizing an alias's edges leaves the shared audio alone, a clip of its own takes its audio along. */
class AliasClipResizeTestTest extends InAppTestCase {
    @Test
    void resizingAnAliasLeavesItsSharedContentAlone() throws Throwable {
        assertEquals(4, run(new AliasClipResizeTest(), name -> true).size());
    }
}
