/*
 * Check module with one check that returns true for a true argument and otherwise returns the
 * reporter's result for a major-severity failure.
 */
package unnamed;

public final class GuiToolkitTestChecks extends CheckModule {
  public static final GuiToolkitTestChecks INSTANCE = new GuiToolkitTestChecks();

  private GuiToolkitTestChecks() {
    super("gui-toolkit-tests");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
