/*
 * read opens the file once to test its head, then chooses readText or readBinary. Either one is
 * handed the File itself, not the bytes already read.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an analysis file as text or as binary data. A file is binary when its first 512 bytes
 * hold a control character other than tab, line feed, form feed or carriage return.
 */
public abstract class AnalysisFileReader {
  public Object read(final File file) throws IOException {
    return isBinary(file) ? readBinary(file) : readText(file);
  }

  private static boolean isBinary(final File file) throws IOException {
    final byte[] head = new byte[512];
    final int length;
    try (InputStream in = new FileInputStream(file)) {
      // readNBytes stops at the end of the file, so a short file is tested only on its real bytes,
      // and an empty file counts as text.
      length = in.readNBytes(head, 0, head.length);
    }
    for (int i = 0; i < length; i++) {
      final int b = head[i] & 0xff;
      // && binds tighter than ||, so DEL (0x7f) means binary on its own. Bytes from 0x80 up,
      // masked to 128–255, never do. Example: 0x00 gives binary, 0x0A does not.
      if (b < 0x20 && b != '\t' && b != '\n' && b != '\f' && b != '\r' || b == 0x7f) {
        return true;
      }
    }
    return false;
  }

  protected abstract Object readText(File file) throws IOException;

  protected abstract Object readBinary(File file) throws IOException;
}
