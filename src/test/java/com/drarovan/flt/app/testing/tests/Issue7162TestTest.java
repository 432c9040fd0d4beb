package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The in-app Issue7162Test, run through the harness: one undo after two loop mode changes of a sampler's sample gives the first back. */
class Issue7162TestTest extends InAppTestCase {
    @Test
    void undoAfterTwoLoopModeChanges(@TempDir Path data) throws Throwable {
        final File sample = data.resolve("audio-file-analysis/kick-loops/Minimal_KK_01.wav").toFile();
        sample.getParentFile().mkdirs();
        final AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8820]), format, 4410),
                AudioFileFormat.Type.WAVE, sample);
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        assertEquals(List.of("undoAfterTwoLoopModeChangesRestoresThePreviousMode"),
                run(new Issue7162Test(), name -> true, registry));
    }
}
