/*
 * Runs every method of MultisampleEditorSearchSelectionTest with a registry over the repository's
 * test-data folder and checks the four names returned.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The in-app MultisampleEditorSearchSelectionTest through the harness, on a multisample of ten
 * zones of which four have a "4" in their sample's name: a search limits Select All and a range
 * to the zones it shows, and deselects those it hides.
 */
class MultisampleEditorSearchSelectionTestTest extends InAppTestCase {
    @Test
    void selectionKeepsToTheZonesTheSearchShows() throws Throwable {
        final TestRegistry registry = new TestRegistry();
        // The relative path is resolved against the working directory, so the test must run from
        // the folder that holds test-data.
        registry.addDirectory("test-data", new File("test-data"));
        // List equality also compares order, so the names are written alphabetically, with the
        // control method third.
        assertEquals(List.of("aRangeWithASearchSelectsOnlyTheZonesItShows", "aSearchDeselectsTheZonesItHides",
                "controlSelectAllWithoutASearchSelectsEveryZone", "selectAllWithASearchSelectsOnlyTheZonesItShows"),
                run(new MultisampleEditorSearchSelectionTest(), name -> true, registry));
    }
}
