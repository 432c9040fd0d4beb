/*
 * Checks the text formats read by OnsetFileLoader and BeatFileLoader: which separators and blank
 * lines they accept, that times must rise, and that malformed or binary files raise IOException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalysisFileLoaderTest {
  @TempDir
  File dir;

  /**
   * Each call writes its text to a new temp file, so one test can load several files.
   */
  File write(final String text) throws IOException {
    final File file = File.createTempFile("analysis", ".txt", dir);
    Files.writeString(file.toPath(), text);
    return file;
  }

  @Test
  void onsetLinesTakeCommasOrColonsAndDropTextAfterABar() throws IOException {
    // Three onsets result: the empty line gives none, the line with a colon yields onset 1.5 with
    // strength 0.8, and the text after the bar is ignored.
    final OnsetList onsets = OnsetFileLoader.load(write("0.25, 0.5\n\n1.5: 0.8, 2 | note: 9, 9\n2,1,,3\n"));

    assertEquals(3, onsets.getCount());
    assertEquals(0.25, onsets.getOnset(0));
    assertEquals(1.5, onsets.getOnset(1));
    assertEquals(0.8, onsets.getStrength(1));
    assertEquals(2.0, onsets.getOnset(2));
  }

  @Test
  void badOnsetFilesAreRefused() throws IOException {
    // A time that falls, from 1.0 to 0.5, is refused.
    assertThrows(IOException.class, () -> OnsetFileLoader.load(write("1.0, 0.5\n0.5, 0.5\n")), "times must rise");
    assertThrows(IOException.class, () -> OnsetFileLoader.load(write("1.0\n")), "intensity missing");
    final IOException e = assertThrows(IOException.class, () -> OnsetFileLoader.load(write("1.0x, 0.5\n")));
    // A number that does not parse is reported as an IOException whose cause is the
    // IdFormatException.
    assertInstanceOf(IdFormatException.class, e.getCause());
  }

  @Test
  void beatFilesHoldOneRisingTimePerLine() throws IOException {
    // Blanks around a time are trimmed and an empty line is skipped, giving three beats.
    final BeatList beats = BeatFileLoader.load(write("0.5\n\n1.0\n 1.5 \n"));

    assertEquals(3, beats.getCount());
    assertEquals(1.5, beats.getBeat(2));
    // A line that holds only spaces is refused, although an empty line is accepted.
    assertThrows(IOException.class, () -> BeatFileLoader.load(write("0.5\n  \n1.0\n")), "blank line");
    // Two negative times are refused even though they rise.
    assertThrows(IOException.class, () -> BeatFileLoader.load(write("-0.5\n-0.2\n")), "both clamp to 0");
    assertThrows(IOException.class, () -> BeatFileLoader.load(write("1e\n")));
  }

  @Test
  void binaryFilesAreRefused() throws IOException {
    final File binary = new File(dir, "binary");
    // Readable digits followed by a zero byte are treated as binary, so both loaders reject the
    // file.
    Files.write(binary.toPath(), new byte[] {'0', '.', '5', 0, 1, 2});

    assertEquals("Binary file format not implemented",
      assertThrows(IOException.class, () -> OnsetFileLoader.load(binary)).getMessage());
    assertThrows(IOException.class, () -> BeatFileLoader.load(binary));
  }
}
