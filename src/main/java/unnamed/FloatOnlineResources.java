/*
 * The "float-online-resources" check module, whose single checkMajor returns true for a true
 * condition and otherwise returns the reporter's result for a major-severity report.
 */
package unnamed;

public final class FloatOnlineResources extends CheckModule {
  public static final FloatOnlineResources instance =
    new FloatOnlineResources();


  private FloatOnlineResources() {
    super("float-online-resources");
  }

  public static final LogCategory category = instance.createLogCategory();
  private static final AssertionReporter reporter = instance.createReporter();

  @Deprecated
  public static boolean checkMajor(boolean condition) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, "");
  }

}
