/*
 * Gathers static assertion helpers under the module name "checks". Each helper returns true when
 * its condition holds and otherwise returns reporter.report's answer. checkMinorValue reports at
 * MINOR, and all the others report at MAJOR. INSTANCE must stay declared first, because the static
 * fields after it call INSTANCE during class initialisation.
 */
package unnamed;

/** Assertion helpers for values and states; each returns true when the condition holds, else the reporter's answer. */
public final class Checks extends CheckModule {
  public static final Checks INSTANCE = new Checks();

  private Checks() {
    super("checks");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  /**
   * Is the single reporter that every helper below shares.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    // The || short-circuits, so nothing is reported while the condition holds.
    return condition || reporter.report("checks", Severity.MAJOR, false, "");
  }

  public static boolean verify(final boolean condition) {
    return condition || reporter.report("checks", Severity.MAJOR, false, "");
  }

  public static boolean isTrue(final boolean condition) {
    return condition || reporter.report("checks", Severity.MAJOR, false, "");
  }

  public static boolean checkValue(final boolean condition) {
    return condition || reporter.report("checks", Severity.MAJOR, false, "");
  }

  public static boolean checkMajorValue(final boolean condition) {
    return condition || reporter.report("checks", Severity.MAJOR, false, "");
  }

  public static boolean checkMinorValue(final boolean condition) {
    // This is the only helper that reports at MINOR, which lets callers mark a failure as less
    // severe.
    return condition || reporter.report("checks", Severity.MINOR, false, "");
  }

  public static boolean checkMajor2(final boolean condition) {
    return condition || reporter.report("checks", Severity.MAJOR, false, "");
  }

  public static boolean checkMajor3(final boolean condition) {
    return condition || reporter.report("checks", Severity.MAJOR, false, "");
  }
}
