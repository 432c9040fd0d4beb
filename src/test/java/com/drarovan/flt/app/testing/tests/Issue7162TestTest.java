/*
 * Runs Issue7162Test with a registry over the repository's test-data folder and checks the one
 * method name returned.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app Issue7162Test, run through the harness: one undo after two loop mode changes of a sampler's sample gives the first back. */
class Issue7162TestTest extends InAppTestCase {
    @Test
    void undoAfterTwoLoopModeChanges() throws Throwable {
        final TestRegistry registry = new TestRegistry();
        // The relative path is resolved against the working directory, so the test must run from
        // the folder that holds test-data.
        registry.addDirectory("test-data", new File("test-data"));
        assertEquals(List.of("undoAfterTwoLoopModeChangesRestoresThePreviousMode"),
                run(new Issue7162Test(), name -> true, registry));
    }
}
