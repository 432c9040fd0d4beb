/*
 * The "float-telemetry" check module with three major-severity checks that differ only in tag
 * string. Each reports only when its condition is false and otherwise returns true.
 */
package unnamed;

public final class FloatTelemetry extends CheckModule {
  public static final FloatTelemetry instance = new FloatTelemetry();


  private FloatTelemetry() {
    super("float-telemetry");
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
  public static boolean checkMajor3(boolean condition) {
    return condition
           || reporter.report("eli", Severity.MAJOR, condition, "");
  }

}
