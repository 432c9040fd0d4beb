/*
 * One process-wide handler, held in a volatile field so that a handler set on one thread is seen
 * by checks on every thread. AssertionReporter asks it about each failure.
 */
package unnamed;

/**
 * Decides what a failed check does. {@link #handle} returns true when the failure must throw (the
 * check then answers false, so the surrounding {@code assert} fails) and false to let it pass.
 */
public abstract class AssertionHandler {
  private static volatile AssertionHandler current;

  /** The handler that decides failed checks, or null to throw on every failure. */
  public static AssertionHandler getCurrent() {
    return current;
  }

  public static void setCurrent(final AssertionHandler handler) {
    current = handler;
  }

  public abstract boolean handle(String sentence, CheckModule checkModule, Severity severity, String message,
    StackTraceElement[] stackTrace);
}
