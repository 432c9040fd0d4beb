/*
 * Holds one shared check module and four assertion helpers that behave the same way. A true
 * condition returns true at once without calling the reporter. A false one goes to the module's
 * reporter at major severity under the "diagnostics" category, and the reporter's answer is
 * returned.
 */
package unnamed;

/** Diagnostic checks and the log they write to. */
public final class Diagnostics extends CheckModule {
  public static final Diagnostics INSTANCE = new Diagnostics();

  private Diagnostics() {
    super("diagnostics");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory LOG = INSTANCE.createLogCategory();
  /**
   * log and logger are the same object as LOG, so all three names reach one category.
   */
  public static final LogCategory log = LOG;
  public static final LogCategory logger = LOG;
  /**
   * Must stay declared after INSTANCE, because static fields initialise in textual order and the
   * helpers read this field.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    return condition || reporter.report("diagnostics", Severity.MAJOR, false, "");
  }

  public static boolean verify(final boolean condition) {
    return condition || reporter.report("diagnostics", Severity.MAJOR, false, "");
  }

  public static boolean ensure(final boolean condition) {
    return condition || reporter.report("diagnostics", Severity.MAJOR, false, "");
  }

  public static boolean checkArgument(final boolean condition) {
    return condition || reporter.report("diagnostics", Severity.MAJOR, false, "");
  }
}
