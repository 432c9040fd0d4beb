/*
 * Runs every method of the in-app ModulationMappingTests through the inherited harness helper and
 * checks the three names returned.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app ModulationMappingTests, run through the harness: assigned and pasted mappings count at sources, aux sources and targets. */
class ModulationMappingTestsTest extends InAppTestCase {
    @Test
    void assignedAndPastedMappings() throws Throwable {
        // List equality also compares order, so the names are written alphabetically: assigned,
        // then mappings, then pasted.
        assertEquals(List.of("assignedMappingsCountAtTheirSourcesAndTargets", "mappingsFollowMovedModulatorsAndLoadedPresets",
                "pastedMappingsCountAtTheirSourcesAndTargets"),
                run(new ModulationMappingTests(), name -> true));
    }
}
