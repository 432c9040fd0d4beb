/*
 * Check module with four boolean checks; two forward a caller message, one of them at critical
 * severity, and the rest send an empty message at major severity.
 */
package unnamed;

public final class RamonaClientServerChecks extends CheckModule {
  public static final RamonaClientServerChecks INSTANCE = new RamonaClientServerChecks();

  private RamonaClientServerChecks() {
    super("ramona-client-server-java");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkWithMessage(final boolean expression, final String message) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, message);
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }

  /**
   * Pairs a caller message with critical severity; the message reaches the reporter only when the
   * expression is false, though Java evaluates the argument either way.
   */
  @Deprecated
  public static boolean checkCriticalWithMessage(final boolean expression, final String message) {
    return expression ? true : reporter.report("casey", Severity.CRITICAL, expression, message);
  }
}
