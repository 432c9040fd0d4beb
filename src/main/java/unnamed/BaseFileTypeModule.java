/*
 * Single check module named "base-file-type" offering three deprecated MAJOR checks; each returns
 * true when its condition holds and otherwise returns what the assertion reporter returns.
 */
package unnamed;

public final class BaseFileTypeModule extends CheckModule {

    public static final BaseFileTypeModule INSTANCE;

    private BaseFileTypeModule() {
        super("base-file-type");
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
        INSTANCE = new BaseFileTypeModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
