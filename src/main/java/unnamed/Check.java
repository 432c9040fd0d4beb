/*
 * Gathers static assertion helpers under the module name "check". Every helper returns true at
 * once when its condition holds. Otherwise it returns whatever reporter.report answers for a MAJOR
 * failure. This lets callers wrap a check in assert, or use the answer in a branch.
 */
package unnamed;

/** Assertion helpers for plain conditions; each returns true when the condition holds, else the reporter's answer. */
public final class Check extends CheckModule {
  /**
   * Must stay declared before log and reporter, because static initialisers run top to bottom and
   * both of those call INSTANCE.
   */
  public static final Check INSTANCE = new Check();

  private Check() {
    super("check");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  /**
   * Is shared by every helper, and each call reports with the same arguments.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  /** True for an object that is there. */
  public static boolean verify(final Object object) {
    // A null object reports the failure, and a non-null object returns true.
    return isTrue(object != null);
  }

  public static boolean isValid(final boolean condition) {
    return isTrue(condition);
  }

  public static boolean isTrue(final boolean condition) {
    // The || short-circuits, so report runs only for a false condition. check, that, require and
    // requireState below behave the same way.
    return condition || reporter.report("check", Severity.MAJOR, false, "");
  }

  public static boolean check(final boolean condition) {
    return condition || reporter.report("check", Severity.MAJOR, false, "");
  }

  public static boolean that(final boolean condition) {
    return condition || reporter.report("check", Severity.MAJOR, false, "");
  }

  public static boolean require(final boolean condition) {
    return condition || reporter.report("check", Severity.MAJOR, false, "");
  }

  public static boolean requireState(final boolean condition) {
    return condition || reporter.report("check", Severity.MAJOR, false, "");
  }
}
