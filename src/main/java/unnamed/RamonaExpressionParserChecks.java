/*
 * Check module whose one check returns true for a true argument and otherwise returns the
 * reporter's answer to a major-severity failure with no message.
 */
package unnamed;

public final class RamonaExpressionParserChecks extends CheckModule {
  public static final RamonaExpressionParserChecks INSTANCE = new RamonaExpressionParserChecks();

  private RamonaExpressionParserChecks() {
    super("ramona-expression-parser-java");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
