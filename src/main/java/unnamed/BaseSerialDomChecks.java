/*
 * Check module with two boolean checks that differ only in the first reporter argument, plus fail;
 * all report at major severity.
 */
package unnamed;

public final class BaseSerialDomChecks extends CheckModule {
  public static final BaseSerialDomChecks INSTANCE = new BaseSerialDomChecks();

  private BaseSerialDomChecks() {
    super("base-serial-dom");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }

  /**
   * Always reports, passing false and the message prefixed with "Illegal state: "; a null message
   * becomes the text null.
   */
  @Deprecated
  public static boolean fail(final String message) {
    return reporter.report("casey", Severity.MAJOR, false, "Illegal state: " + message);
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("drew", Severity.MAJOR, expression, "");
  }
}
