/*
 * The "float-package-builder" check module, with two major-severity checks that differ by tag and
 * a fail helper. Checks report only on a false condition, and their result becomes the return
 * value.
 */
package unnamed;

public final class FloatPackageBuilder extends CheckModule {
  public static final FloatPackageBuilder instance =
    new FloatPackageBuilder();


  private FloatPackageBuilder() {
    super("float-package-builder");
  }

  public static final LogCategory category = instance.createLogCategory();
  private static final AssertionReporter reporter = instance.createReporter();

  @Deprecated
  public static boolean checkMajor(boolean condition) {
    return condition || reporter.report("robin", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajor2(boolean condition) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean failMajor(String exceptionText) {
    // Reports unconditionally, since there is no condition to short-circuit on. The text is
    // prefixed with "Illegal state: ".
    return reporter.report("kai", Severity.MAJOR, false,
      "Illegal state: " + exceptionText);
  }

}
