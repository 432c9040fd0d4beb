/*
 * Runs every in-app toolkit test through the harness with a filter that accepts all names, then
 * expects seven results and an empty window list on the localizer afterwards.
 */
package com.drarovan.widget.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

import unnamed.Localizer;

/** The in-app GUIToolkitTests, run through the harness: toolkit windows and popups are made, shown and disposed. */
class GUIToolkitTestsTest extends InAppTestCase {
    @Test
    void windowsAndPopupsAreShownAndDisposed() throws Throwable {
        assertEquals(7, run(new GUIToolkitTests(), name -> true).size());
        assertTrue(Localizer.getInstance().windows().isEmpty());
    }
}
