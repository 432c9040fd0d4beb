/*
 * crashApplication throws a dedicated Error subclass rather than an exception, so catch blocks for
 * Exception don't stop it; the error carries the caller's message.
 */
package unnamed;

/** Crashes the application on purpose, for testing crash reporting. */
public final class CrashSimulator {
  private CrashSimulator() {
  }

  /** Throws from the calling thread; on the event thread that ends the application. */
  public static void crashApplication(String message) {
    throw new SimulatedCrashError(message);
  }

  /** The error a simulated crash throws. */
  public static final class SimulatedCrashError extends Error {
    SimulatedCrashError(String message) {
      super(message);
    }
  }
}
