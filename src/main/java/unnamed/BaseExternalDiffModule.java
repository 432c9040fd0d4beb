/*
 * Holds the single check module named "base-external-diff" and its log category; the static block
 * builds the instance before reading its category and reporter.
 */
package unnamed;

public final class BaseExternalDiffModule extends CheckModule {

    public static final BaseExternalDiffModule INSTANCE;

    private BaseExternalDiffModule() {
        super("base-external-diff");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    static {
        INSTANCE = new BaseExternalDiffModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
