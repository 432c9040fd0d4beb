/*
 * The "float-protocol" check module with one major-severity check that reports only when given
 * false and returns the reporter's answer.
 */
package unnamed;

public final class FloatProtocol extends CheckModule {
  public static final FloatProtocol instance = new FloatProtocol();


  private FloatProtocol() {
    super("float-protocol");
  }

  public static final LogCategory category = instance.createLogCategory();
  private static final AssertionReporter reporter = instance.createReporter();

  @Deprecated
  public static boolean checkMajor(boolean condition) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, "");
  }

}
