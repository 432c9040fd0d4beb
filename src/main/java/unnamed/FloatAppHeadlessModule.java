/*
 * Single check module named "float-app-headless" whose two deprecated checks share one tag and an
 * empty message, differing only in severity, MAJOR or CRITICAL.
 */
package unnamed;

public final class FloatAppHeadlessModule extends CheckModule {

    public static final FloatAppHeadlessModule INSTANCE;

    private FloatAppHeadlessModule() {
        super("float-app-headless");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertMorgan(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, "");
        return true;
    }


    @Deprecated
    public static boolean assertMorganCritical(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.CRITICAL, false, "");
        return true;
    }


    static {
        INSTANCE = new FloatAppHeadlessModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
