/*
 * Single check module named "base-external-license" that turns failures into MAJOR reports under
 * one fixed tag; check and fail are undeprecated aliases of its two deprecated methods.
 */
package unnamed;

public final class BaseExternalLicenseModule extends CheckModule {

    public static final BaseExternalLicenseModule INSTANCE;

    private BaseExternalLicenseModule() {
        super("base-external-license");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertRowan(boolean cond) {
        if (!cond)
            return assertionReporter.report("rowan", Severity.MAJOR, false, "");
        return true;
    }


    @Deprecated
    public static boolean failIllegalState(String msg) {
        return assertionReporter.report("rowan", Severity.MAJOR, false, "Illegal state" + ": " + msg);
    }


    static {
        INSTANCE = new BaseExternalLicenseModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }

  public static boolean check(final boolean condition) {
    return assertRowan(condition);
  }

  public static boolean fail(final String message) {
    return failIllegalState(message);
  }
}
