/*
 * Module with a single check that bypasses the reporter when its argument is true and otherwise
 * reports a major-severity failure, returning that result.
 */
package unnamed;

public final class RamonaExpressionScannerChecks extends CheckModule {
  public static final RamonaExpressionScannerChecks INSTANCE = new RamonaExpressionScannerChecks();

  private RamonaExpressionScannerChecks() {
    super("ramona-expression-scanner-java");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
