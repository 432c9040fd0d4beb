/*
 * Check module with six boolean checks sharing one reporter; each returns true at once for a true
 * argument, and otherwise returns the reporter's result.
 */
package unnamed;

public final class NitroChecks extends CheckModule {
  public static final NitroChecks INSTANCE = new NitroChecks();

  private NitroChecks() {
    super("nitro");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  /**
   * Only variant here that forwards a caller message; the others pass an empty string.
   */
  @Deprecated
  public static boolean checkWithMessage(final boolean expression, final String message) {
    return expression ? true : reporter.report("avery", Severity.MAJOR, expression, message);
  }

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("avery", Severity.MAJOR, expression, "");
  }

  /**
   * Same as check but reported at critical severity.
   */
  @Deprecated
  public static boolean checkCritical(final boolean expression) {
    return expression ? true : reporter.report("avery", Severity.CRITICAL, expression, "");
  }

  /**
   * checkAlternate, checkSecondary and checkTertiary match check except for the first reporter
   * argument.
   */
  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkSecondary(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkTertiary(final boolean expression) {
    return expression ? true : reporter.report("emery", Severity.MAJOR, expression, "");
  }
}
