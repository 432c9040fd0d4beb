/*
 * Registers the "float-main-app" check module as one static instance and exposes static assertion
 * helpers that report failed conditions through that instance's reporter. Each check helper
 * returns true at once when its condition holds, and only a false condition reaches the reporter,
 * whose result is then returned. The helpers differ only in the tag string, the severity and the
 * message they pass. The non-deprecated check and ensure methods delegate to checkMajor or
 * checkMajorLazy.
 */
package unnamed;

import java.util.function.Supplier;

public final class FloatMainApp extends CheckModule {
  /**
   * Must stay declared above category and reporter, because static fields initialize in textual
   * order and both of those call methods on instance.
   */
  public static final FloatMainApp instance = new FloatMainApp();


  private FloatMainApp() {
    super("float-main-app");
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
  public static boolean checkMajorLazy(
    boolean condition,
    Supplier messageSupplier
  ) {
    // The supplier is passed to reportLazily rather than evaluated here, so building the message
    // is left to the reporter.
    return condition || reporter.reportLazily("kai", Severity.MAJOR, condition,
      messageSupplier);
  }

  @Deprecated
  public static boolean checkMajor3(boolean condition) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean failMajor(String exceptionText) {
    // Always reports, with false as the condition and the caller's text prefixed by "Illegal
    // state: ".
    return reporter.report("kai", Severity.MAJOR, false,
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

  public static boolean check(final boolean condition) {
    return checkMajor(condition);
  }

  public static boolean check(final boolean condition, final Supplier messageSupplier) {
    return checkMajorLazy(condition, messageSupplier);
  }

  public static boolean ensure(final boolean condition) {
    return checkMajor(condition);
  }

  public static final FloatMainApp LOCALIZATION_SCOPE = instance;
}
