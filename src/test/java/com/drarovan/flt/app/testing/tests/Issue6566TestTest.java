package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The in-app Issue6566Test, run through the harness: a clip file pasted into the transport's Root Key and Scale slots lands there. */
class Issue6566TestTest extends InAppTestCase {
    @Test
    void clipFilesLandInTheTransportsKeySlots(@TempDir Path data) throws Throwable {
        final Path clips = Files.createDirectories(data.resolve("clips/automation"));
        for (final String name : List.of("Root Key", "Key Signature Scale"))
            Files.writeString(clips.resolve(name + ".bwautomation"), """
                    drarovan-studio-project 1
                    name Key
                    track false Key
                    clip 0.0 4.0 0.0 4.0 0.0 4.0 false Key
                    note 0 60 0.0 1.0
                    note 0 62 2.0 1.0
                    master Master
                    """);
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        assertEquals(List.of("rootNoteAutomationFileLandsInItsTransportLauncherSlot", "scaleAutomationFileLandsInItsTransportLauncherSlot"),
                run(new Issue6566Test(), name -> name.contains("Transport"), registry));
    }
}
