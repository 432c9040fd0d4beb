/*
 * One-check module: a false argument goes to the shared reporter at major severity with an empty
 * message, and a true one returns true unreported.
 */
package unnamed;

public final class BaseSerialCoreChecks extends CheckModule {
  public static final BaseSerialCoreChecks INSTANCE = new BaseSerialCoreChecks();

  private BaseSerialCoreChecks() {
    super("base-serial-core");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
