/*
 * Single check module named "base-insert-actions" whose deprecated checks share one tag: MAJOR
 * checks with or without a message, an unconditional illegal-state report, and a CRITICAL check
 * whose message comes from a Supplier.
 */
package unnamed;

import java.util.function.Supplier;

public final class InsertActionsModule extends CheckModule {

    public static final InsertActionsModule INSTANCE;

    private InsertActionsModule() {
        super("base-insert-actions");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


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


    @Deprecated
    public static boolean failIllegalState(String msg) {
        return assertionReporter.report("morgan", Severity.MAJOR, false, "Illegal state" + ": " + msg);
    }


    @Deprecated
    public static boolean assertMorganCriticalSupplier(boolean cond, Supplier msg) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.CRITICAL, false, msg);
        return true;
    }


    static {
        INSTANCE = new InsertActionsModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
