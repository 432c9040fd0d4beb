/*
 * Single check module named "base-io" with two deprecated checks under different tags: one reports
 * CRITICAL with the caller's message, the other MAJOR with none.
 */
package unnamed;

public final class IoModule extends CheckModule {

    public static final IoModule INSTANCE;

    private IoModule() {
        super("base-io");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertQuinnMessage(boolean cond, String msg) {
        if (!cond)
            return assertionReporter.report("quinn", Severity.CRITICAL, false, msg);
        return true;
    }


    @Deprecated
    public static boolean assertMorgan(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, "");
        return true;
    }


    static {
        INSTANCE = new IoModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
