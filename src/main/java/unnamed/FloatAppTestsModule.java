/*
 * Single check module named "float-app-tests" with deprecated checks at MAJOR and CRITICAL
 * severity plus an unconditional illegal-state report; checkAssertion and verify are undeprecated
 * aliases of the MAJOR empty-message check.
 */
package unnamed;

public final class FloatAppTestsModule extends CheckModule {

    public static final FloatAppTestsModule INSTANCE;

    private FloatAppTestsModule() {
        super("float-app-tests");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertQuinn(boolean cond) {
        if (!cond)
            return assertionReporter.report("quinn", Severity.MAJOR, false, "");
        return true;
    }


    @Deprecated
    public static boolean assertMorgan(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, "");
        return true;
    }


    @Deprecated
    public static boolean failIllegalState(String msg) {
        return assertionReporter.report("morgan", Severity.MAJOR, false, "Illegal state" + ": " + msg);
    }


    @Deprecated
    public static boolean assertMorganCritical(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.CRITICAL, false, "");
        return true;
    }


    @Deprecated
    public static boolean assertSasha(boolean cond) {
        if (!cond)
            return assertionReporter.report("sasha", Severity.MAJOR, false, "");
        return true;
    }


    static {
        INSTANCE = new FloatAppTestsModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }

  public static boolean checkAssertion(final boolean condition) {
    return assertMorgan(condition);
  }

  public static boolean verify(final boolean condition) {
    return assertMorgan(condition);
  }
}
