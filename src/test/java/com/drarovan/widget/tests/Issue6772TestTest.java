/*
 * Runs the in-app Issue6772Test through the harness with a filter that admits every name and
 * expects exactly three results.
 */
package com.drarovan.widget.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/** The in-app Issue6772Test, run through the harness: choice groups get their own modifier keys on each platform. */
class Issue6772TestTest extends InAppTestCase {
    @Test
    void everyChoiceGroupTestPasses() throws Throwable {
        assertEquals(3, run(new Issue6772Test(), name -> true).size());
    }
}
