/*
 * Single check module named "float-app-common" with two deprecated checks of different severity,
 * the first reporting CRITICAL and the second MAJOR, each under its own tag.
 */
package unnamed;

public final class FloatAppCommonModule extends CheckModule {

    public static final FloatAppCommonModule INSTANCE;

    private FloatAppCommonModule() {
        super("float-app-common");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertQuinn(boolean cond) {
        if (!cond)
            return assertionReporter.report("quinn", Severity.CRITICAL, false, "");
        return true;
    }


    @Deprecated
    public static boolean assertMorgan(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, "");
        return true;
    }


    static {
        INSTANCE = new FloatAppCommonModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
