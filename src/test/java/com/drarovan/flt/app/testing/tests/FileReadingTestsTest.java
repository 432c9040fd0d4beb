/*
 * Writes small sample files into a JUnit temporary folder, registers that folder as test-data and
 * wraps an in-app test in a fresh TestRegistry, then walks the node tree of test, file and method
 * nodes. Each JUnit method writes its files through files and checks which file names the registry
 * picked up, and in what order. It then runs the method nodes of the files expected to pass and
 * calls failsWith for the one expected to fail.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The in-app tests that read a file each (preferences, multisamples, images), through the harness:
 * a test node per file, and a damaged file fails its test with the reader's reason.
 */
class FileReadingTestsTest extends InAppTestCase {
    /**
     * JUnit injects a fresh folder for each test method, and every registry built by files maps
     * test-data onto it.
     */
    @TempDir
    Path data;

    /** The test's file nodes under test-data/folder, whose files are given as name, content pairs. */
    private List<TestNode> files(final AnnotationBasedTest test, final String folder, final String... namesAndContents) throws Exception {
        // createDirectories leaves an existing folder alone, so readsMultisamples can write
        // bank.sf2 first and showsImages can call files a second time on the same folder.
        final Path dir = Files.createDirectories(data.resolve(folder));
        // Arguments come in pairs, a name at the even index and its content after it; an odd count
        // would read past the array's end.
        for (int i = 0; i < namesAndContents.length; i += 2)
            Files.writeString(dir.resolve(namesAndContents[i]), namesAndContents[i + 1]);
        // A new registry only sees files already on disk; its first child is the one test added,
        // and that node's children are the file nodes.
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        registry.addTest(test);
        return registry.getChildren().get(0).getChildren();
    }

    private static void run(final TestNode file) throws Throwable {
        ((AnnotationBasedTest.MethodNode) file.getChildren().get(0)).run();
    }

    /** The file's test fails, with the reason in its message or its cause's. */
    private static void failsWith(final TestNode file, final String reason) {
        final Throwable error = assertThrows(Throwable.class, () -> run(file));
        // A null message becomes the text null instead of throwing, and the cause's message is
        // added only when there is a cause, so the reason may sit at either level.
        final String messages = error.getMessage() + (error.getCause() == null ? "" : " " + error.getCause().getMessage());
        assertTrue(messages.contains(reason), messages);
    }

    @Test
    void loadsPreferences() throws Throwable {
        // notes.txt is written but is not among the expected names, so only the .prefs files
        // become nodes; studio.prefs ends in a blank line and is expected to pass.
        final List<TestNode> files = files(new LoadPreferencesTest(), "preferences-to-load",
                "damaged.prefs", "# audio\nsample_rate 48000\n", "studio.prefs", "# audio\nsample_rate = 48000\n\n", "notes.txt", "x");
        assertEquals(List.of("damaged.prefs", "studio.prefs"), files.stream().map(TestNode::getTestName).toList());
        run(files.get(1));
        // The first line of damaged.prefs is the # audio comment and its second line has no equals
        // sign, which gives this reason.
        failsWith(files.get(0), "damaged.prefs line 2 is not name=value");
    }

    @Test
    void readsMultisamples() throws Throwable {
        // The binary bank is written by hand before files runs, because files only writes text.
        Files.createDirectories(data.resolve("file-types/multisample"));
        Files.write(data.resolve("file-types/multisample/bank.sf2"), bank());
        final List<TestNode> files = files(new ReadMultisampleTests(), "file-types/multisample",
                "Melodica.multisample", "<region> sample=c4.wav key=60\n<region> sample=e4.wav lokey=61 hikey=66 // upper\n",
                "piano.sfz", "<group> <region> sample=p.wav lokey=200");
        // The expected order ignores case: a plain String order would put Melodica.multisample
        // before bank.sf2.
        assertEquals(List.of("bank.sf2", "Melodica.multisample", "piano.sfz"), files.stream().map(TestNode::getTestName).toList());
        run(files.get(0));
        run(files.get(1));
        // lokey=200 lies outside the MIDI key range 0 to 127.
        failsWith(files.get(2), "piano.sfz: 200 is not a MIDI key");
    }

    /** A SoundFont 2 file holding one sample header, "Pad" at key 64, and the closing one. */
    private static byte[] bank() {
        // 124 bytes in all: the 12-byte RIFF header, the 12-byte LIST header, the 8-byte shdr
        // header and two 46-byte sample header records; SoundFont numbers are little-endian.
        final java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate(12 + 12 + 8 + 92).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 header bytes: 124 - 8 = 116.
        bytes.put("RIFF".getBytes()).putInt(bytes.capacity() - 8).put("sfbk".getBytes());
        // The LIST size of 104 covers the pdta tag (4), the shdr header (8) and the 92 data bytes,
        // which is 116 minus sfbk and the LIST header.
        bytes.put("LIST".getBytes()).putInt(4 + 8 + 92).put("pdta".getBytes()).put("shdr".getBytes()).putInt(92);
        // After the three name bytes, position + 37 is record offset 40, the original pitch byte,
        // written by an absolute put that leaves the position alone; + 43 then moves to offset 46,
        // the second record, named EOS.
        bytes.put("Pad".getBytes()).put(bytes.position() + 37, (byte) 64).position(bytes.position() + 43).put("EOS".getBytes());
        return bytes.array();
    }

    @Test
    void showsImages() throws Throwable {
        // This first call only writes the two text files; its node list is dropped because dot.png
        // does not exist yet.
        final List<TestNode> files = files(new ImageFileTests(), "images-to-show", "broken.png", "not a picture", "invalid.png", "x");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", data.resolve("images-to-show/dot.png").toFile());
        // A second call with no pairs builds a new registry over the folder, which now holds all
        // three files.
        final List<TestNode> all = files(new ImageFileTests(), "images-to-show");
        assertEquals(List.of("broken.png", "dot.png", "invalid.png"), all.stream().map(TestNode::getTestName).toList());
        run(all.get(1));
        run(all.get(2));
        failsWith(all.get(0), "broken.png is not an image");
    }
}
