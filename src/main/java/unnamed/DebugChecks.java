/*
 * Static checks on a singleton module: || skips the reporter for a true condition, and a false one
 * reports under the module name at MAJOR severity with an empty message.
 */
package unnamed;

/** Debug assertions; each returns true when the condition holds, else the reporter's answer. */
public final class DebugChecks extends CheckModule {
  public static final DebugChecks INSTANCE = new DebugChecks();

  private DebugChecks() {
    super("debug-checks");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  /**
   * Must stay below INSTANCE; placed above it, class initialisation would call createReporter on
   * null.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    return condition || reporter.report("debug-checks", Severity.MAJOR, false, "");
  }

  public static boolean checkMajor3(final boolean condition) {
    return condition || reporter.report("debug-checks", Severity.MAJOR, false, "");
  }
}
