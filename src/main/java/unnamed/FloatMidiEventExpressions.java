/*
 * The "float-midi-event-expressions" check module with two major-severity checks that differ only
 * in their tag string. Each one calls the reporter only when its condition is false.
 */
package unnamed;

public final class FloatMidiEventExpressions extends CheckModule {
  /**
   * Declared before category and reporter, which are built from it during static initialization.
   */
  public static final FloatMidiEventExpressions instance =
    new FloatMidiEventExpressions();


  private FloatMidiEventExpressions() {
    super("float-midi-event-expressions");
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

}
