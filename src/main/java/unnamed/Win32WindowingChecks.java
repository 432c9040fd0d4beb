/*
 * Check module with four deprecated checks, two of which forward a caller message, plus
 * checkNative, a wrapper that calls check, and LOG, an alias of module.
 */
package unnamed;

public final class Win32WindowingChecks extends CheckModule {
  public static final Win32WindowingChecks INSTANCE = new Win32WindowingChecks();

  private Win32WindowingChecks() {
    super("win32-windowing-system");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean checkWithMessage(final boolean expression, final String message) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, message);
  }

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkWithMessageAlt(final boolean expression, final String message) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, message);
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }

  /**
   * Gives callers an undeprecated route to check, with identical reporter arguments and result.
   */
  public static boolean checkNative(final boolean condition) {
    return check(condition);
  }

  /**
   * Declared after module, so it copies the initialized value; placing it above module would leave
   * it null.
   */
  public static final LogCategory LOG = module;
}
