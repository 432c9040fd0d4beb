/*
 * A check module named assertion-checks with two identical checks. Each passes a false condition
 * to the reporter at MAJOR severity with an empty message, so the log line has no message part.
 */
package unnamed;

/** Assertion helpers; each returns true when the condition holds, else the reporter's answer. */
public final class AssertionChecks extends CheckModule {
  public static final AssertionChecks INSTANCE = new AssertionChecks();

  private AssertionChecks() {
    super("assertion-checks");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  /**
   * Must follow INSTANCE in the text, since static fields initialise in order and INSTANCE is
   * needed here.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean checkMajor3(final boolean condition) {
    return condition || reporter.report("assertion-checks", Severity.MAJOR, false, "");
  }

  public static boolean checkMajor4(final boolean condition) {
    return condition || reporter.report("assertion-checks", Severity.MAJOR, false, "");
  }
}
