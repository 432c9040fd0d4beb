/*
 * The "gui-toolkit-core" check module, with the widest set of helpers here: major, minor and
 * critical checks under several tags, a message variant, and major and critical fail helpers. Each
 * check reports only when its condition is false. Each fail helper always reports with an "Illegal
 * state: " prefix. Every non-deprecated helper (check, both isValid, both isValidHandle, verify
 * and verifyState) forwards to checkMajor, so they all share one tag and major severity.
 */
package unnamed;

public final class GuiToolkitCore extends CheckModule {
  public static final GuiToolkitCore instance = new GuiToolkitCore();


  private GuiToolkitCore() {
    super("gui-toolkit-core");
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
  public static boolean checkCritical(boolean condition) {
    return condition
           || reporter.report("sam", Severity.CRITICAL, condition, "");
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
    return reporter.report("kai", Severity.MAJOR, false,
      "Illegal state: " + exceptionText);
  }

  @Deprecated
  public static boolean checkMinor(boolean condition) {
    // The only helper here that reports at minor severity.
    return condition || reporter.report("kai", Severity.MINOR, condition, "");
  }

  @Deprecated
  public static boolean checkCritical2(boolean condition) {
    return condition
           || reporter.report("kai", Severity.CRITICAL, condition, "");
  }

  @Deprecated
  public static boolean failCritical(String exceptionText) {
    // The critical-severity twin of failMajor. It reports unconditionally, with the same message
    // prefix.
    return reporter.report("kai", Severity.CRITICAL, false,
      "Illegal state: " + exceptionText);
  }

  @Deprecated
  public static boolean checkMajor4(boolean condition) {
    return condition
           || reporter.report("jo", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajor5(boolean condition) {
    return condition
           || reporter.report("eli", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajor6(boolean condition) {
    return condition
           || reporter.report("ira", Severity.MAJOR, condition, "");
  }

  public static boolean check(final boolean condition) {
    return checkMajor(condition);
  }

  /**
   * Overload choice matters here. A boxed Boolean argument selects isValid(Object) without
   * unboxing, so it is checked for null rather than for truth.
   */
  public static boolean isValid(final boolean condition) {
    return checkMajor(condition);
  }

  /** Checks that a widget or value a factory made is there. */
  public static boolean isValid(final Object value) {
    return checkMajor(value != null);
  }

  /**
   * An int handle widens to long and selects the other overload, so only a boolean argument
   * reaches this one.
   */
  public static boolean isValidHandle(final boolean condition) {
    return checkMajor(condition);
  }

  /** Checks that a handle was given out: 0 is none. */
  public static boolean isValidHandle(final long handle) {
    return checkMajor(handle != 0);
  }

  public static boolean verify(final boolean condition) {
    return checkMajor(condition);
  }

  public static boolean verifyState(final boolean condition) {
    return checkMajor(condition);
  }

  /**
   * An alias for category, not a second log category.
   */
  public static final LogCategory logger = category;
}
