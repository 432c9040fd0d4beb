/*
 * A singleton check module whose check and require behave alike: a true condition returns true at
 * once, and a false one reports a major failure and returns the reporter's answer.
 */
package unnamed;

/** Checks of a method's preconditions; each returns true when the condition holds, else the reporter's answer. */
public final class Preconditions extends CheckModule {
  public static final Preconditions INSTANCE = new Preconditions();

  private Preconditions() {
    super("preconditions");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  /**
   * Initialised after INSTANCE in text order, so INSTANCE's constructor must not call check or
   * require while this is still null.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    return condition || reporter.report("preconditions", Severity.MAJOR, false, "");
  }

  public static boolean require(final boolean condition) {
    return condition || reporter.report("preconditions", Severity.MAJOR, false, "");
  }
}
