/*
 * Formats each log call into one line of time, level and category name, plus the stack trace when
 * a throwable is given, and hands the finished string to one static sink shared by all categories.
 * Every public method ends in write; the aliases differ only in the level they pass.
 */
package unnamed;

import java.io.PrintStream;
import java.time.LocalTime;
import java.util.function.Consumer;

/** Writes log lines under a module's name. All categories write to one sink, standard error by default. */
public final class LogCategory {
  /**
   * Volatile, so a sink set by setSink on one thread is used by categories writing on other
   * threads.
   */
  private static volatile Consumer<String> sink = line -> System.err.println(line);

  private final String name;

  public LogCategory(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** Sends every category's lines to the given sink from now on. */
  public static void setSink(final Consumer<String> newSink) {
    sink = newSink;
  }

  public void info(final Object message) {
    write("INFO", message, null);
  }

  public void info(final String message, final Throwable error) {
    write("INFO", message, error);
  }

  public void warn(final Object message) {
    write("WARN", message, null);
  }

  public void warn(final String message, final Throwable error) {
    write("WARN", message, error);
  }

  public void warning(final String message) {
    warn(message);
  }

  public void logWarning(final String message) {
    warn(message);
  }

  public void error(final Object message) {
    // A throwable passed as the message is logged with its toString as the text and its stack
    // trace, the same as log(Throwable).
    if (message instanceof Throwable t)
      write("ERROR", t.toString(), t);
    else
      write("ERROR", message, null);
  }

  public void error(final String message, final Throwable error) {
    write("ERROR", message, error);
  }

  public void logError(final String message, final Throwable error) {
    error(message, error);
  }

  public void log(final Throwable error) {
    error(error);
  }

  private void write(final String level, final Object message, final Throwable error) {
    final StringBuilder line = new StringBuilder()
      .append(LocalTime.now()).append(' ').append(level).append(" [").append(name).append("] ")
      .append(message);
    if (error != null) {
      final java.io.StringWriter trace = new java.io.StringWriter();
      error.printStackTrace(new java.io.PrintWriter(trace));
      // The trace follows on a new line with its trailing whitespace stripped, so the sink still
      // receives one string per call.
      line.append(System.lineSeparator()).append(trace.toString().stripTrailing());
    }
    sink.accept(line.toString());
  }
}
