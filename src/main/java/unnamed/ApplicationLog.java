/*
 * Acts as the static log sink. install opens the file in append mode with auto-flush, and only
 * then routes LogCategory output here. write prints each message to standard error. Then, under
 * the class lock, it writes to the file if one is open and into a bounded deque of lines.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The application log: every {@link LogCategory} line goes to standard error and to the log file,
 * and the newest lines are kept in memory to be read back.
 */
public final class ApplicationLog {
  private static final int KEPT_LINES = 20000;
  private static final Deque<String> lines = new ArrayDeque<>();
  private static PrintWriter file;
  private static File logFile;

  private ApplicationLog() {
  }

  /** Makes this the sink of every log category, appending to the given file. */
  public static synchronized void install(File newLogFile) throws IOException {
    final File parent = newLogFile.getAbsoluteFile().getParentFile();
    // A missing parent directory is created; one that already exists is left as it is.
    if (!parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("could not create " + parent);
    }
    file = new PrintWriter(new FileWriter(newLogFile, true), true);
    logFile = newLogFile;
    // Set last, so if the file fails to open, the previous sink stays in place.
    LogCategory.setSink(ApplicationLog::write);
  }

  public static synchronized File getLogFile() {
    return logFile;
  }

  private static void write(String line) {
    System.err.println(line);
    // Standard error is written outside the lock, while the file and the deque share it, so
    // lines() never sees half a message.
    synchronized (ApplicationLog.class) {
      if (file != null) {
        file.println(line);
      }
      // \R splits on any line break, so a three-line message takes three slots. Once 20000 lines
      // are kept, each new part drops the oldest.
      for (String part : line.split("\\R")) {
        if (lines.size() == KEPT_LINES) {
          lines.removeFirst();
        }
        lines.addLast(part);
      }
    }
  }

  /** The lines kept in memory, oldest first. */
  public static synchronized List<String> lines() {
    // Returns a copy, so a caller can iterate over it while logging goes on.
    return new ArrayList<>(lines);
  }
}
