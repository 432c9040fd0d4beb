/*
 * Runs the in-app ModuleGridTests through the inherited harness helper, with every method let
 * through by the filter.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app ModuleGridTests, run through the harness: modules keep their connections and modulations when converted, pasted and deleted. */
class ModuleGridTestsTest extends InAppTestCase {
    @Test
    void moduleGrids() throws Throwable {
        // Only the number of returned names is checked: eleven methods are expected back.
        assertEquals(11, run(new ModuleGridTests(), name -> true).size());
    }
}
