/*
 * Singleton check module: check passes a true condition straight through and sends a failed one to
 * the module's reporter under the value-checks key with major severity.
 */
package unnamed;

/** Assertions on parameter values. */
public final class ValueChecks extends CheckModule {
  public static final ValueChecks INSTANCE = new ValueChecks();

  private ValueChecks() {
    super("value-checks");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    // A true condition short-circuits, so report runs only on failure, and then its result is
    // returned.
    return condition || reporter.report("value-checks", Severity.MAJOR, false, "");
  }
}
