/*
 * Module with one check that skips the reporter for a true argument and otherwise returns what the
 * reporter gives for a major-severity failure.
 */
package unnamed;

public final class BaseSerialJsonChecks extends CheckModule {
  public static final BaseSerialJsonChecks INSTANCE = new BaseSerialJsonChecks();

  private BaseSerialJsonChecks() {
    super("base-serial-json");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
