/*
 * Largest check module: boolean checks at minor, major and critical severity with empty, string or
 * supplied messages, plus fail and failCritical that always report, and undeprecated wrappers
 * checkStrict and reportFailure that delegate to checkCritical and fail.
 */
package unnamed;

import java.util.function.Supplier;

public final class RamonaCoreChecks extends CheckModule {
  public static final RamonaCoreChecks INSTANCE = new RamonaCoreChecks();

  private RamonaCoreChecks() {
    super("ramona-core-java");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkWithMessage(final boolean expression, final String message) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, message);
  }

  /**
   * Supplier overload: the supplier reaches the reporter only on failure, and this method never
   * calls it, so no message is built here when the expression is true.
   */
  @Deprecated
  public static boolean checkWithSupplier(final boolean expression, final Supplier<String> message) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, message);
  }

  @Deprecated
  public static boolean checkQuiet(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }

  /**
   * Unconditional report with false and the message prefixed by "Illegal state: "; failCritical
   * does the same at critical severity.
   */
  @Deprecated
  public static boolean fail(final String message) {
    return reporter.report("casey", Severity.MAJOR, false, "Illegal state: " + message);
  }

  /**
   * Only check in this module at minor severity.
   */
  @Deprecated
  public static boolean checkMinor(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MINOR, expression, "");
  }

  @Deprecated
  public static boolean checkCriticalWithMessage(final boolean expression, final String message) {
    return expression ? true : reporter.report("casey", Severity.CRITICAL, expression, message);
  }

  @Deprecated
  public static boolean checkCriticalWithSupplier(final boolean expression, final Supplier<String> message) {
    return expression ? true : reporter.report("casey", Severity.CRITICAL, expression, message);
  }

  @Deprecated
  public static boolean checkCritical(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.CRITICAL, expression, "");
  }

  @Deprecated
  public static boolean failCritical(final String message) {
    return reporter.report("casey", Severity.CRITICAL, false, "Illegal state: " + message);
  }

  /**
   * Same result as checkCritical, reached through a method without the deprecation mark.
   */
  public static boolean checkStrict(final boolean condition) {
    return checkCritical(condition);
  }

  public static boolean reportFailure(final String message) {
    return fail(message);
  }
}
