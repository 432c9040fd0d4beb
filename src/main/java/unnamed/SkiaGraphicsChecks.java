/*
 * Check module with two checks sharing the same first reporter argument; check reports failures at
 * major severity and checkAlternate at critical, and both return true unreported for a true
 * argument.
 */
package unnamed;

public final class SkiaGraphicsChecks extends CheckModule {
  public static final SkiaGraphicsChecks INSTANCE = new SkiaGraphicsChecks();

  private SkiaGraphicsChecks() {
    super("skia-graphics");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("avery", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("avery", Severity.CRITICAL, expression, "");
  }
}
