/*
 * Check module with two major-severity checks, check and checkAlternate, which return true without
 * reporting when the argument is true and otherwise return the reporter's result; they differ only
 * in the first reporter argument.
 */
package unnamed;

public final class RamonaModelDefinitionChecks extends CheckModule {
  public static final RamonaModelDefinitionChecks INSTANCE = new RamonaModelDefinitionChecks();

  private RamonaModelDefinitionChecks() {
    super("ramona-model-definition-java");
  }

  public static final LogCategory module = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  @Deprecated
  public static boolean check(final boolean expression) {
    return expression ? true : reporter.report("blake", Severity.MAJOR, expression, "");
  }

  @Deprecated
  public static boolean checkAlternate(final boolean expression) {
    return expression ? true : reporter.report("casey", Severity.MAJOR, expression, "");
  }
}
