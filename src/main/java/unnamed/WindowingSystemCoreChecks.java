/*
 * Check module with five major-severity boolean checks and fail; each check returns true without
 * reporting when its argument holds, and otherwise returns the shared reporter's result, the
 * variants differing in the first reporter argument or, for checkWithMessage, in forwarding a
 * caller message.
 */
package unnamed;

public final class WindowingSystemCoreChecks extends CheckModule {
  public static final WindowingSystemCoreChecks INSTANCE = new WindowingSystemCoreChecks();

  private WindowingSystemCoreChecks() {
    super("windowing-system-core");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("avery", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkWithMessage(final boolean expression, final String message) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, message);
  }

  @Deprecated
  public static boolean checkSecondary(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }

  /**
   * Reports every time, passing false and the message behind the prefix "Illegal state: "; a null
   * message is concatenated as the text null.
   */
  @Deprecated
  public static boolean fail(final String message) {
    return reporter.report("casey", Severity.MAJOR, false, "Illegal state: " + message);
  }

  @Deprecated
  public static boolean checkTertiary(final boolean expression) {
    return expression ? true : reporter.report("finley", Severity.MAJOR, expression, "");
  }
}
