/*
 * Check module with one check: a true argument short-circuits to true, while false is passed to
 * the module's reporter at major severity and its result is returned.
 */
package unnamed;

public final class BaseRekordboxLibraryChecks extends CheckModule {
  public static final BaseRekordboxLibraryChecks INSTANCE = new BaseRekordboxLibraryChecks();

  private BaseRekordboxLibraryChecks() {
    super("base-rekordbox-library");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("drew", Severity.MAJOR, expression, "");
  }
}
