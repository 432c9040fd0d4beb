/*
 * A singleton check module whose three check methods behave alike. A true condition returns true
 * at once; a false one is reported under "core-checks" at MAJOR severity, and the reporter's
 * answer is returned.
 */
package unnamed;

/** Core assertions of the windowing layer and its log. */
public final class CoreChecks extends CheckModule {
  public static final CoreChecks INSTANCE = new CoreChecks();

  private CoreChecks() {
    super("core-checks");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory module = INSTANCE.createLogCategory();
  /**
   * This field too must stay below INSTANCE, because moving it up would call createReporter on
   * null during class loading.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    return condition || reporter.report("core-checks", Severity.MAJOR, false, "");
  }

  public static boolean checkPrimary(final boolean condition) {
    return condition || reporter.report("core-checks", Severity.MAJOR, false, "");
  }

  public static boolean checkSecondary(final boolean condition) {
    return condition || reporter.report("core-checks", Severity.MAJOR, false, "");
  }
}
