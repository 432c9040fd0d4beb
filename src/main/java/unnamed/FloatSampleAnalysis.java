/*
 * The "float-sample-analysis" check module. Its deprecated helpers report failed conditions at
 * major or critical severity under several tag strings. A true condition short-circuits to true,
 * and a false one returns the reporter's result. The generic entry points and alias fields all
 * lead back to checkMajor, to category and to instance.
 */
package unnamed;

public final class FloatSampleAnalysis extends CheckModule {
  /**
   * Initialized first so that the category and reporter initializers below can call methods on it.
   */
  public static final FloatSampleAnalysis instance =
    new FloatSampleAnalysis();


  private FloatSampleAnalysis() {
    super("float-sample-analysis");
  }

  public static final LogCategory category = instance.createLogCategory();
  private static final AssertionReporter reporter = instance.createReporter();

  @Deprecated
  public static boolean checkCritical(boolean condition) {
    return condition
           || reporter.report("robin", Severity.CRITICAL, condition, "");
  }

  @Deprecated
  public static boolean checkMajor(boolean condition) {
    return condition || reporter.report("sam", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajor2(boolean condition) {
    return condition || reporter.report("kai", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajor3(boolean condition) {
    return condition
           || reporter.report("jo", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajor4(boolean condition) {
    return condition
           || reporter.report("remy", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkMajor5(boolean condition) {
    return condition || reporter.report("lou", Severity.MAJOR, condition, "");
  }

  @Deprecated
  public static boolean checkCritical2(boolean condition) {
    return condition
           || reporter.report("lou", Severity.CRITICAL, condition, "");
  }

  /**
   * check, ensure, expect and verify are interchangeable. Each forwards to checkMajor, so all four
   * report at major severity under that method's tag.
   */
  public static boolean check(final boolean condition) {
    return checkMajor(condition);
  }

  public static boolean ensure(final boolean condition) {
    return checkMajor(condition);
  }

  public static boolean expect(final boolean condition) {
    return checkMajor(condition);
  }

  public static boolean verify(final boolean condition) {
    return checkMajor(condition);
  }

  /**
   * log is the same object as category, and localizationScope is the same object as instance,
   * giving two names for each.
   */
  public static final LogCategory log = category;

  public static final FloatSampleAnalysis localizationScope = instance;
}
