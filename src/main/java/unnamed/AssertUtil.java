/*
 * A check module named assert-util whose check and verify behave the same. A true condition
 * returns at once. A false one goes to the module's reporter at MAJOR severity with an empty
 * message.
 */
package unnamed;

/** Assertion helpers; each returns true when the condition holds, else the reporter's answer. */
public final class AssertUtil extends CheckModule {
  public static final AssertUtil INSTANCE = new AssertUtil();

  private AssertUtil() {
    super("assert-util");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  /**
   * Declared after INSTANCE because static fields initialise in text order; declared earlier,
   * INSTANCE would still be null here.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    return condition || reporter.report("assert-util", Severity.MAJOR, false, "");
  }

  public static boolean verify(final boolean condition) {
    return condition || reporter.report("assert-util", Severity.MAJOR, false, "");
  }
}
