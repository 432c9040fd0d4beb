/*
 * Check module with two boolean checks, check and checkAlternate, that both short-circuit to true
 * and otherwise report at major severity with an empty message; they differ only in the first
 * reporter argument.
 */
package unnamed;

public final class BaseSerialFileChecks extends CheckModule {
  public static final BaseSerialFileChecks INSTANCE = new BaseSerialFileChecks();

  private BaseSerialFileChecks() {
    super("base-serial-file");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
