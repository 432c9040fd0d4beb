/*
 * Singleton check module whose static methods test a boolean and, only when it is false, hand it
 * to a shared reporter at major severity; passing checks return true without touching the
 * reporter, while fail always reports.
 */
package unnamed;

public final class BasePlatformChecks extends CheckModule {
  public static final BasePlatformChecks INSTANCE = new BasePlatformChecks();

  private BasePlatformChecks() {
    super("base-platform");
  }

  /**
   * Must stay below INSTANCE: static fields initialize in textual order, so moving these above it
   * would call the create methods on a null instance.
   */
  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("avery", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkCritical(final boolean expression) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkSecondary(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean fail(final String message) {
    return reporter.report("casey", Severity.MAJOR, false, "Illegal state: " + message);
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("drew", Severity.MAJOR, expression, "");
  }
}
