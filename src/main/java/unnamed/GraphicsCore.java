/*
 * The "graphics-core" check module. Its deprecated helpers pair tag strings with major or critical
 * severity, and one accepts a message. Every helper returns true for a true condition without
 * reporting, and otherwise returns the reporter's result.
 */
package unnamed;

public final class GraphicsCore extends CheckModule {
  /**
   * Declared ahead of category and reporter, whose static initializers call methods on it.
   */
  public static final GraphicsCore instance = new GraphicsCore();


  private GraphicsCore() {
    super("graphics-core");
  }

  public static final LogCategory category = instance.createLogCategory();
  private static final AssertionReporter reporter = instance.createReporter();

  @Deprecated
  public static boolean checkMajor(boolean condition) {
    return condition || reporter.report("robin", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkCritical(boolean condition) {
    return condition
           || reporter.report("robin", Severity.CRITICAL, condition, "");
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
  public static boolean checkCritical2(boolean condition) {
    // Same tag as checkMajor3 but at critical severity, so the two differ only in how a failure is
    // classed.
    return condition
           || reporter.report("kai", Severity.CRITICAL, condition, "");
  }

}
