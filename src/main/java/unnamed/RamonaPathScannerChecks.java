/*
 * One-check module: true returns true unreported, false goes to the shared reporter at major
 * severity and its result is returned.
 */
package unnamed;

public final class RamonaPathScannerChecks extends CheckModule {
  public static final RamonaPathScannerChecks INSTANCE = new RamonaPathScannerChecks();

  private RamonaPathScannerChecks() {
    super("ramona-path-scanner-java");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
