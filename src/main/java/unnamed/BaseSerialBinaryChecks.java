/*
 * Check module whose single check returns true at once for a true argument and otherwise reports
 * at major severity, returning the reporter's result.
 */
package unnamed;

public final class BaseSerialBinaryChecks extends CheckModule {
  public static final BaseSerialBinaryChecks INSTANCE = new BaseSerialBinaryChecks();

  private BaseSerialBinaryChecks() {
    super("base-serial-binary");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
