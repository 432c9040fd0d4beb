/*
 * Check module offering four boolean checks that differ only in reporter arguments:
 * checkWithMessage forwards a caller message, checkCritical reports at critical severity, and the
 * others send an empty message at major severity.
 */
package unnamed;

public final class BaseSearchCoreChecks extends CheckModule {
  public static final BaseSearchCoreChecks INSTANCE = new BaseSearchCoreChecks();

  private BaseSearchCoreChecks() {
    super("base-search-core");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("avery", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkWithMessage(final boolean expression, final String message) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, message);
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkCritical(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.CRITICAL, expression, "");
  }

  /**
   * Alias of module; it is declared after module so it copies the already initialized value rather
   * than null.
   */
  public static final LogCategory logger = module;
}
