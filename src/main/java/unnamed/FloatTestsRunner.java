/*
 * The "float-tests-runner" check module with a single major-severity check that calls the reporter
 * only for a false condition.
 */
package unnamed;

public final class FloatTestsRunner extends CheckModule {
  public static final FloatTestsRunner instance = new FloatTestsRunner();


  private FloatTestsRunner() {
    super("float-tests-runner");
  }

  public static final LogCategory category = instance.createLogCategory();
  private static final AssertionReporter reporter = instance.createReporter();

  @Deprecated
  public static boolean checkMajor(boolean condition) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, "");
  }

}
