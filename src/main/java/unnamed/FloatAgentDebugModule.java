/*
 * Single check module named "float-agent-debug" with two deprecated MAJOR checks under one tag and
 * seven undeprecated aliases that forward to them: one-argument forms send an empty message,
 * two-argument forms pass the caller's text.
 */
package unnamed;

public final class FloatAgentDebugModule extends CheckModule {

    public static final FloatAgentDebugModule INSTANCE;

    private FloatAgentDebugModule() {
        super("float-agent-debug");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertMorganMessage(boolean cond, String msg) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, msg);
        return true;
    }


    @Deprecated
    public static boolean assertMorgan(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, "");
        return true;
    }


    static {
        INSTANCE = new FloatAgentDebugModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }

  /**
   * check, isTrue and nick with one argument all end in the same empty-message report, so they
   * behave the same.
   */
  public static boolean check(final boolean condition) {
    return assertMorgan(condition);
  }

  public static boolean isTrue(final boolean condition) {
    return assertMorgan(condition);
  }

  public static boolean isTrue(final boolean condition, final String message) {
    return assertMorganMessage(condition, message);
  }

  public static boolean nick(final boolean condition) {
    return assertMorgan(condition);
  }

  public static boolean nick(final boolean condition, final String message) {
    return assertMorganMessage(condition, message);
  }

  /**
   * checkWith and checkWithReason do exactly what the two-argument isTrue and nick do.
   */
  public static boolean checkWith(final boolean condition, final String message) {
    return assertMorganMessage(condition, message);
  }

  public static boolean checkWithReason(final boolean condition, final String message) {
    return assertMorganMessage(condition, message);
  }
}
