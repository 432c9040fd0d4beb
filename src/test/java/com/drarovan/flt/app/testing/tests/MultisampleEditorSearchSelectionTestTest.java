package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The in-app MultisampleEditorSearchSelectionTest through the harness, on a multisample of ten
 * zones of which four have a "4" in their sample's name: a search limits Select All and a range
 * to the zones it shows, and deselects those it hides.
 */
class MultisampleEditorSearchSelectionTestTest extends InAppTestCase {
    @Test
    void selectionKeepsToTheZonesTheSearchShows(@TempDir final Path data) throws Throwable {
        final Path file = data.resolve("file-types/multisample/bwmultisample/Melodica.multisample");
        Files.createDirectories(file.getParent());
        final StringBuilder regions = new StringBuilder();
        int key = 36;
        for (final String note : List.of("c3", "e3", "g3", "c4", "e4", "g4", "c5", "e5", "a4", "g5"))
            regions.append("<region> sample=Melodica_").append(note).append(".wav lokey=").append(key)
                    .append(" hikey=").append(key += 4).append(" pitch_keycenter=").append(key++ - 2).append('\n');
        Files.writeString(file, regions);
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        assertEquals(List.of("aRangeWithASearchSelectsOnlyTheZonesItShows", "aSearchDeselectsTheZonesItHides",
                "controlSelectAllWithoutASearchSelectsEveryZone", "selectAllWithASearchSelectsOnlyTheZonesItShows"),
                run(new MultisampleEditorSearchSelectionTest(), name -> true, registry));
    }
}
