/*
 * Single check module named "base-localization" whose deprecated checks all share one tag: MAJOR
 * checks with a Supplier or no message, CRITICAL checks with a String or no message, and an
 * unconditional illegal-state report at each severity.
 */
package unnamed;

import java.util.function.Supplier;

public final class LocalizationModule extends CheckModule {

    public static final LocalizationModule INSTANCE;

    private LocalizationModule() {
        super("base-localization");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertMorganSupplier(boolean cond, Supplier msg) {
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


    @Deprecated
    public static boolean failIllegalState(String msg) {
        return assertionReporter.report("morgan", Severity.MAJOR, false, "Illegal state" + ": " + msg);
    }


    @Deprecated
    public static boolean assertMorganCriticalMessage(boolean cond, String msg) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.CRITICAL, false, msg);
        return true;
    }


    @Deprecated
    public static boolean assertMorganCritical(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.CRITICAL, false, "");
        return true;
    }


    @Deprecated
    public static boolean failCriticalIllegalState(String msg) {
        return assertionReporter.report("morgan", Severity.CRITICAL, false, "Illegal state" + ": " + msg);
    }


    static {
        INSTANCE = new LocalizationModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
