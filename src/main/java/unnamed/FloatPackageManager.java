/*
 * The "float-package-manager" check module. It offers four tag-specific major checks, one check
 * with a message and a fail helper, all at major severity. A check reports only when its condition
 * is false, so a true condition returns true without touching the reporter.
 */
package unnamed;

public final class FloatPackageManager extends CheckModule {
  /**
   * Must precede category and reporter in the file, since their initializers call methods on this
   * instance.
   */
  public static final FloatPackageManager instance =
    new FloatPackageManager();


  private FloatPackageManager() {
    super("float-package-manager");
  }

  public static final LogCategory category = instance.createLogCategory();
  private static final AssertionReporter reporter = instance.createReporter();

  @Deprecated
  public static boolean checkMajor(boolean condition) {
    return condition || reporter.report("robin", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajor2(boolean condition) {
    return condition || reporter.report("sam", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajorMessage(boolean condition, String message) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, message);
  }

  @Deprecated
  public static boolean checkMajor3(boolean condition) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean failMajor(String exceptionText) {
    // Always reports, using false and "Illegal state: " followed by the caller's text.
    return reporter.report("kai", Severity.MAJOR, false,
      "Illegal state: " + exceptionText);
  }

  @Deprecated
  public static boolean checkMajor4(boolean condition) {
    return condition
           || reporter.report("jo", Severity.MAJOR, condition, "");
  }

}
