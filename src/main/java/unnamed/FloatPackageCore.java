/*
 * The "float-package-core" check module, whose three major-severity checks each return true for a
 * true condition and otherwise return what the reporter answers.
 */
package unnamed;

public final class FloatPackageCore extends CheckModule {
  public static final FloatPackageCore instance = new FloatPackageCore();


  private FloatPackageCore() {
    super("float-package-core");
  }

  public static final LogCategory category = instance.createLogCategory();
  private static final AssertionReporter reporter = instance.createReporter();

  @Deprecated
  public static boolean checkMajor(boolean condition) {
    return condition || reporter.report("robin", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajorMessage(boolean condition, String message) {
    // Passes the caller's message through unchanged. The two other checks send an empty string
    // instead.
    return condition || reporter.report("kai", Severity.MAJOR, condition, message);
  }

  @Deprecated
  public static boolean checkMajor2(boolean condition) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, "");
  }

}
