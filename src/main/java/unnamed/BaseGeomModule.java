/*
 * Single check module named "base-geom" with three deprecated MAJOR checks that differ only in the
 * tag string given to the reporter; each returns true on success and otherwise passes on the
 * reporter's result.
 */
package unnamed;

public final class BaseGeomModule extends CheckModule {

    public static final BaseGeomModule INSTANCE;

    private BaseGeomModule() {
        super("base-geom");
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
    public static boolean assertHarper(boolean cond) {
        if (!cond)
            return assertionReporter.report("harper", Severity.MAJOR, false, "");
        return true;
    }


    @Deprecated
    public static boolean assertMorgan(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, "");
        return true;
    }


    static {
        INSTANCE = new BaseGeomModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
