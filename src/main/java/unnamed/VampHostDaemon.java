/*
 * Drives one long-running vamp host process started with --daemon. Each request is written as one
 * escaped, tab-separated line on the process's stdin. Output is then read line by line into a
 * BoundedLog until a line carries the result marker and an integer code. execute arms a kill timer
 * on the scheduler, and the synchronized waiting and timedOut flags separate a timeout kill from a
 * late timer, which must do nothing. Any request that ends without a result kills the process,
 * after which isHealthy reports false. Requests share one stdin/stdout pair, so they must not
 * overlap.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** One running vamp host daemon process. */
final class VampHostDaemon {

  /**
   * A reply line holds this text followed by an integer result code; every other line is process
   * output.
   */
  private static final String RESULT_MARKER = "#DRAROVAN-VAMP-HOST-RESULT#";

  static VampHostDaemon start(final String binary, final Map environment)
      throws IOException {
    // Entries from environment are added to the variables the child inherits; stderr is merged
    // into stdout so both reach the log in order.
    final ProcessBuilder builder = new ProcessBuilder(binary, "--daemon");
    builder.environment().putAll(environment);
    builder.redirectErrorStream(true);
    return new VampHostDaemon(builder.start());
  }

  private final Process process;
  private final BufferedWriter stdin;
  private final BufferedReader stdout;

  /**
   * volatile so that isHealthy, called on another thread, sees a kill done from the timer thread.
   */
  private volatile boolean terminated;

  // Guarded by this.
  private boolean waiting;
  /**
   * Never cleared; once set, the process has already been killed.
   */
  private boolean timedOut;

  private VampHostDaemon(final Process process) {
    this.process = process;
    this.stdin = new BufferedWriter(new OutputStreamWriter(process.getOutputStream(),
        StandardCharsets.UTF_8));
    this.stdout = new BufferedReader(new InputStreamReader(process.getInputStream(),
        StandardCharsets.UTF_8));
  }

  HostResult execute(final String[] args, final long timeoutMillis,
      final ScheduledExecutorService scheduler) throws IOException {
    final BoundedLog log = new BoundedLog();
    HostResult result = null;
    final boolean killedByTimeout;
    IOException failure = null;

    // waiting is set before the timer is armed, so a timer that fires at once still finds the
    // request running and kills it.
    beginWait();
    ScheduledFuture killTimer = null;
    if (timeoutMillis > 0) {
      killTimer = scheduler.schedule(this::onTimeout, timeoutMillis, TimeUnit.MILLISECONDS);
    }
    try {
      result = sendRequest(args, log);
    } catch (final IOException e) {
      failure = e;
    } finally {
      // endWait runs before the timer is cancelled, and once waiting is cleared a late timer does
      // nothing. A timer that fires after the reply but before endWait still kills the process:
      // the result is returned anyway, and isHealthy then reports false.
      killedByTimeout = endWait();
      if (killTimer != null) {
        killTimer.cancel(false);
      }
    }
    if (result != null) {
      return result;
    }

    // A timeout, an I/O failure or EOF all leave the daemon unusable, so it is killed before the
    // failure is reported.
    kill();
    final String cause;
    if (killedByTimeout) {
      cause = "Vamp host daemon was killed after " + timeoutMillis + "ms";
    } else if (failure != null) {
      cause = "Vamp host daemon failed: " + failure.getLocalizedMessage();
    } else {
      cause = "Vamp host daemon exited unexpectedly";
    }
    throw new IOException(cause + "\nlog:\n" + log);
  }

  private HostResult sendRequest(final String[] args, final BoundedLog log) throws IOException {
    stdin.write(escapeArgs(args));
    stdin.write('\n');
    stdin.flush();
    String line;
    // A readLine blocked here ends when the process is killed on timeout, because the pipe then
    // closes and gives EOF or an IOException.
    while ((line = stdout.readLine()) != null) {
      final int marker = line.indexOf(RESULT_MARKER);
      if (marker < 0) {
        log.append(line);
        continue;
      }
      if (marker > 0) {
        // On "x#DRAROVAN-VAMP-HOST-RESULT# 3", "x" goes to the log and the code is 3.
        log.append(line.substring(0, marker)); // text before the marker
      }
      // Spaces around the code are trimmed, but any other text after it, such as "3 ok", makes the
      // reply invalid.
      final String tail = line.substring(marker + RESULT_MARKER.length()).trim();
      try {
        return new HostResult(Integer.parseInt(tail), log.toString());
      } catch (final NumberFormatException e) {
        throw new IOException("Invalid result from vamp host daemon: " + line);
      }
    }
    return null; // EOF: the daemon is gone
  }

  boolean isHealthy() {
    return !terminated && process.isAlive();
  }

  /**
   * Closing stdin asks the daemon to end. If it has not exited within 2 seconds, or closing fails,
   * or the wait is interrupted, it is killed, and after an interrupt the interrupt flag is
   * restored.
   */
  void close() {
    try {
      stdin.close(); // signals EOF to the daemon
      if (process.waitFor(2, TimeUnit.SECONDS)) {
        return;
      }
    } catch (final IOException ignored) {
      // fall through to kill()
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    kill();
  }

  private synchronized void beginWait() {
    waiting = true;
  }

  private synchronized boolean endWait() {
    waiting = false;
    return timedOut;
  }

  private synchronized void onTimeout() {
    if (!waiting) {
      return; // the request already finished
    }
    timedOut = true;
    kill();
  }

  /**
   * Not synchronized, because the timer calls it while the request thread may still be blocked
   * reading.
   */
  void kill() {
    terminated = true;
    process.destroyForcibly();
  }

  /** Encodes one request line: arguments are tab-separated, and tabs, newlines, carriage returns
      and backslashes inside them are backslash-escaped. */
  static String escapeArgs(final String[] args) {
    // For {"x\ty", "z"} the line is x, backslash, t, y, a real tab, then z. An empty array gives
    // an empty line.
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < args.length; i++) {
      if (i > 0) {
        sb.append('\t');
      }
      for (final char c : args[i].toCharArray()) {
        switch (c) {
          case '\\':
            sb.append("\\\\");
            break;
          case '\t':
            sb.append("\\t");
            break;
          case '\n':
            sb.append("\\n");
            break;
          case '\r':
            sb.append("\\r");
            break;
          default:
            sb.append(c);
        }
      }
    }
    return sb.toString();
  }
}
