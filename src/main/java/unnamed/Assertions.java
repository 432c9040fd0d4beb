/*
 * A check module named assertions. check reports only a false condition. fail always reports,
 * prefixing "Illegal state: " to its message, and returns true only when the current handler lets
 * the failure pass.
 */
package unnamed;

/** Assertion helpers; check returns true when the condition holds, fail reports every time. */
public final class Assertions extends CheckModule {
  public static final Assertions INSTANCE = new Assertions();

  private Assertions() {
    super("assertions");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  /**
   * Declared after INSTANCE, which must exist before createReporter runs.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    return condition || reporter.report("assertions", Severity.MAJOR, false, "");
  }

  public static boolean fail(final String message) {
    return reporter.report("assertions", Severity.MAJOR, false, "Illegal state: " + message);
  }
}
