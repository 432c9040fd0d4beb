/*
 * Single check module named "base-file-notification" whose two deprecated checks each send a MAJOR
 * report with an empty message, differing only in the tag string they pass.
 */
package unnamed;

public final class BaseFileNotificationModule extends CheckModule {

    public static final BaseFileNotificationModule INSTANCE;

    private BaseFileNotificationModule() {
        super("base-file-notification");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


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
        INSTANCE = new BaseFileNotificationModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
