/*
 * Single-method check module: check returns true for a true argument and otherwise returns the
 * result of reporting the failure at major severity.
 */
package unnamed;

public final class BasePreProcessorChecks extends CheckModule {
  public static final BasePreProcessorChecks INSTANCE = new BasePreProcessorChecks();

  private BasePreProcessorChecks() {
    super("base-pre-processor");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
